/*
 * Wraps a root group that may be a RelativeLayout or a LinearLayout, together with a second group
 * and an untyped extra; variant picks which cast getRoot applies.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableContainerBinding implements ViewBinding {
    public final int variant;
    public final Object extra;
    public final ViewGroup rootGroup;
    public final ViewGroup secondGroup;

    public SwitchableContainerBinding(ViewGroup rootGroup, ViewGroup secondGroup, Object extra, int variant) {
        this.variant = variant;
        this.rootGroup = rootGroup;
        this.secondGroup = secondGroup;
        this.extra = extra;
    }

    @Override
    public final View getRoot() {
        // The variant tells which layout type the root group is
        switch (variant) {
            // Variant 0 casts to RelativeLayout. Any other value, for example 1 or -1, casts to
            // LinearLayout, and a root of the other type throws ClassCastException.
            case 0:
                return (RelativeLayout) this.rootGroup;
            default:
                return (LinearLayout) this.rootGroup;
        }
    }
}
