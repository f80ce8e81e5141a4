/*
 * Holds a panel's button, title, subtitle and three value text views, each set once by the
 * constructor; getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SummaryPanelBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button button;

    public final TextView firstValueView;

    public final TextView secondValueView;

    public final TextView subtitleView;

    public final TextView thirdValueView;

    public final TextView titleView;

    /**
     * Parameters run button, title, subtitle, then the first to third values, unlike the field
     * order. Nothing is checked, so null views are stored as given.
     */
    public SummaryPanelBinding(LinearLayout root, Button button,
            TextView titleView, TextView subtitleView,
            TextView firstValueView, TextView secondValueView,
            TextView thirdValueView) {
        this.root = root;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
