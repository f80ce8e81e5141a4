/*
 * Pairs a scroll-view root with the single RoundedButton it holds; the caller passes both
 * already-found views and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class RoundedButtonScrollBinding implements ViewBinding {
    public final NestedScrollView root;
    public final RoundedButton actionButton;

    public RoundedButtonScrollBinding(NestedScrollView root,
                                       RoundedButton actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
