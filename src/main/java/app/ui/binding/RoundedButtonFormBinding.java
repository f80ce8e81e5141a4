/*
 * Holds a single-field form under a scroll-view root: a back button, a headline, a text input, a
 * progress bar and a RoundedButton. The class only stores the references handed to its
 * constructor. Enabling the button or showing the progress bar is done by callers through these
 * fields, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class RoundedButtonFormBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button backButton;
    public final TextView headlineText;
    public final EditText manualInput;
    public final ProgressBar loadingBar;
    public final RoundedButton submitButton;

    public RoundedButtonFormBinding(NestedScrollView root,
                                     Button backButton, TextView headlineText, EditText manualInput,
                                     ProgressBar loadingBar, RoundedButton submitButton) {
        this.root = root;
        this.backButton = backButton;
        this.headlineText = headlineText;
        this.manualInput = manualInput;
        this.loadingBar = loadingBar;
        this.submitButton = submitButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
