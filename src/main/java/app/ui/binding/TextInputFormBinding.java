/*
 * Holds a form under a scroll-view root: email and password TextInputEditText fields, an error
 * text, a progress bar, a back button, a RoundedButton and two more texts. It only stores the
 * references it is given. Validation and showing errorText are done by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class TextInputFormBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button backButton;
    public final TextInputEditText inputEmail;
    public final TextInputEditText inputPassword;
    public final TextView errorText;
    public final ProgressBar loadingBar;
    public final RoundedButton actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * inputEmail and inputPassword share a type, as do errorText, primaryText and secondaryText,
     * so swapped arguments still compile; keep the parameter order.
     */
    public TextInputFormBinding(NestedScrollView root, Button backButton,
                                 TextInputEditText inputEmail, TextInputEditText inputPassword,
                                 TextView errorText, ProgressBar loadingBar, RoundedButton actionButton,
                                 TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.backButton = backButton;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.errorText = errorText;
        this.loadingBar = loadingBar;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
