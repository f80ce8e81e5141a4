/*
 * Holds a scrolling panel with one RoundedButton and three text views. The caller passes views
 * already found, with no lookup or null check here, and getRoot returns the scroll view. The three
 * TextView arguments are matched to fields purely by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class RoundedActionBinding implements ViewBinding {
    public final NestedScrollView root;
    public final RoundedButton actionButton;
    public final TextView primaryText;
    public final TextView helperText;
    public final TextView metaText;

    public RoundedActionBinding(NestedScrollView root,
                                 RoundedButton actionButton, TextView primaryText, TextView helperText,
                                 TextView metaText) {
        this.root = root;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.helperText = helperText;
        this.metaText = metaText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
