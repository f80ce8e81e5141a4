package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root view whose concrete type depends on variant. contentView is stored but never read
 * by getRoot.
 */
public final class ToggleRootBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final View contentView;

    public ToggleRootBinding(View rootView, View contentView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        // The variant tells which layout type the root view is
        switch (variant) {
            // Variant 0 expects a RelativeLayout and any other value a TextView; a root of another
            // type throws ClassCastException here.
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (TextView) this.rootView;
        }
    }
}
