/*
 * Holds the views of a form with an auto-complete field, a manual text field, a checkbox, clear
 * and submit buttons, an icon, a progress bar and a snackbar area, all under a scrolling root.
 * Nothing here finds or inflates views: the caller must build it with views already looked up, and
 * getRoot hands back the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class AutoCompleteFormBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button submitButton;
    public final AppCompatAutoCompleteTextView autoInput;
    public final ImageButton clearButton;
    public final EditText manualInput;
    public final ImageView iconImage;
    public final ProgressBar loadingBar;
    public final CoordinatorLayout snackbarLayout;
    public final CheckBox optionCheck;

    /**
     * Arguments are stored as given with no null checks, so a missing view only shows up later
     * when its field is used.
     */
    public AutoCompleteFormBinding(NestedScrollView root,
                                    Button submitButton, AppCompatAutoCompleteTextView autoInput,
                                    ImageButton clearButton, EditText manualInput, ImageView iconImage,
                                    ProgressBar loadingBar, CoordinatorLayout snackbarLayout,
                                    CheckBox optionCheck) {
        this.root = root;
        this.submitButton = submitButton;
        this.autoInput = autoInput;
        this.clearButton = clearButton;
        this.manualInput = manualInput;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.snackbarLayout = snackbarLayout;
        this.optionCheck = optionCheck;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
