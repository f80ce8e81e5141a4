/*
 * Plain holder: the constructor copies seven views into final fields, and getRoot returns root
 * rather than content, even though both are ConstraintLayouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** Close button, progress bar and two buttons. */
public final class ControlPanelBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * A separate ConstraintLayout from root; getRoot does not return it.
     */
    public final ConstraintLayout content;

    public final CoordinatorLayout coordinator;

    public final ImageButton closeButton;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final ProgressBar progress;

    /**
     * Content and coordinator come last in the parameter list, though they are declared near the
     * top. Each argument is stored as given, without null checks.
     */
    public ControlPanelBinding(ConstraintLayout root, ImageButton closeButton,
            Button primaryButton, Button secondaryButton,
            ProgressBar progress, ConstraintLayout content,
            CoordinatorLayout coordinator) {
        this.root = root;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progress = progress;
        this.content = content;
        this.coordinator = coordinator;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
