package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;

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

    /** The switch row's content as its switch (the notification sheet's progress switch). */
    public SwitchCompat getToggleProgressNotif() {
        return (SwitchCompat) content;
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

    /**
     * The daily KPI page (kind 0): a ConstraintLayout root whose content is the KPI list with ID
     * kpis.
     */
    public static SwitchContainerBinding bind(View rootView) {
        View content = ViewBindings.findChildViewById(rootView, R.id.kpis);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.kpis)));
        }
        return new SwitchContainerBinding(0, content, (ConstraintLayout) rootView);
    }

}
