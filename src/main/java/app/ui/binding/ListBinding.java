/*
 * Holds the views of a simple scrolling screen: a title, a subtitle, a rounded action button and
 * an empty-state text under a NestedScrollView. The constructor stores them in the order given and
 * getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavelio.ui.components.rounded.RoundedButton;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    public final RoundedButton actionButton;
    public final TextView emptyView;
    public final NestedScrollView root;
    public final TextView subtitleView;
    public final TextView titleView;

    public ListBinding(NestedScrollView rootView, TextView titleView2, TextView subtitleView2, RoundedButton actionButton2, TextView emptyView2) {
        this.root = rootView;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.actionButton = actionButton2;
        this.emptyView = emptyView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
