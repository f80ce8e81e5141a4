package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchContainerBinding implements ViewBinding {
    /** Which layout this binding was created for. */
    public final int kind;

    public final ViewGroup container;

    public final View content;

    /**
     * kind picks the cast in getRoot: 0 needs a ConstraintLayout container, anything else a
     * RelativeLayout. A wrong pairing is not checked here and fails only in getRoot.
     */
    public SwitchContainerBinding(int kind, View content, ViewGroup container) {
        this.kind = kind;
        this.container = container;
        this.content = content;
    }

    @Override
    public View getRoot() {
        switch (kind) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (RelativeLayout) container;
        }
    }

}
