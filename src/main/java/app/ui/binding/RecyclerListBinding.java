/*
 * Holds a list screen under a relative-layout root: two constraint-layout areas, title, subtitle,
 * action and count texts, a RecyclerView, and a nested AchievedBinding kept as emptyView. The
 * caller builds it with views already found. Switching between the empty view and the list is left
 * to whoever uses these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final ConstraintLayout footerLayout;
    public final TextView subtitleText;
    public final RecyclerView itemList;
    public final AchievedBinding emptyView;
    public final TextView actionView;
    public final TextView countView;

    /**
     * The four TextView and two ConstraintLayout parameters are told apart only by position.
     */
    public RecyclerListBinding(RelativeLayout root,
                                ConstraintLayout contentLayout, TextView titleText, ConstraintLayout footerLayout,
                                TextView subtitleText, RecyclerView itemList, AchievedBinding emptyView,
                                TextView actionView, TextView countView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.emptyView = emptyView;
        this.actionView = actionView;
        this.countView = countView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
