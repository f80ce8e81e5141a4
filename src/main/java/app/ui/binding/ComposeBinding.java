/*
 * Wraps a single ComposeView as a ViewBinding; the constructor stores it and getRoot returns it,
 * with no child views to look up.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {
    public final ComposeView root;

    public ComposeBinding(ComposeView rootView) {
        this.root = rootView;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
