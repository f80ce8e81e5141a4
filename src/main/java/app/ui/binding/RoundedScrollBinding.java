/*
 * Keeps a scrollable layout's title, message, image, progress bar and rounded action button, each
 * stored once by the constructor. getRoot returns the NestedScrollView root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quavelio.ui.components.rounded.RoundedButton;

public final class RoundedScrollBinding implements ViewBinding {
    public final NestedScrollView root;

    /**
     * Declared as the custom RoundedButton type, so callers get its own methods without casting.
     */
    public final RoundedButton actionButton;

    public final AppCompatImageView image;

    public final ProgressBar progress;

    public final TextView message;

    public final TextView title;

    /**
     * Arguments are stored exactly as passed, with no null or type checks.
     */
    public RoundedScrollBinding(NestedScrollView root, TextView title,
            RoundedButton actionButton, AppCompatImageView image,
            ProgressBar progress, TextView message) {
        this.root = root;
        this.title = title;
        this.actionButton = actionButton;
        this.image = image;
        this.progress = progress;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
