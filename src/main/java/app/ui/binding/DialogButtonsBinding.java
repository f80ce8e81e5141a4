/*
 * Plain holder: the constructor stores the five views in the order they are passed, and getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Icon, message and two buttons. */
public final class DialogButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView message;

    /**
     * No argument is checked, so a null view is stored and only surfaces when a caller uses that
     * field.
     */
    public DialogButtonsBinding(ConstraintLayout root, AppCompatImageView icon,
            Button primaryButton, Button secondaryButton, TextView message) {
        this.root = root;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
