/*
 * Pairs a constraint-layout root with its one primary button; the caller supplies both views
 * already found, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button primaryButton;

    public ButtonCardBinding(ConstraintLayout root, Button primaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
