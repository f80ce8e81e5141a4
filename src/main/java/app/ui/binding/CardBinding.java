/*
 * View binding for a card layout rooted at a CardView, with two constructors for two different
 * layouts that share one set of field names. The first takes an image view as layoutContainer and
 * a CardView as listContainer; the second takes LinearLayouts for both. That is why those two
 * fields are typed only as View and ViewGroup, and callers must know which constructor built an
 * instance before casting them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    public final CardView root;
    public final TextView titleView;
    public final View layoutContainer;
    public final TextView footerView;
    public final TextView subtitleView;
    public final ViewGroup listContainer;

    /**
     * Layout variant where layoutContainer is an image view and listContainer is a nested
     * CardView.
     */
    public CardBinding(CardView rootView, AppCompatImageView iconView2, TextView titleView2, AppCompatImageView layoutContainer2, CardView listContainer2, TextView subtitleView2, TextView footerView2) {
        this.root = rootView;
        this.iconView = iconView2;
        this.titleView = titleView2;
        this.layoutContainer = layoutContainer2;
        this.listContainer = listContainer2;
        this.subtitleView = subtitleView2;
        this.footerView = footerView2;
    }

    /**
     * Parameter order differs from the other constructor: title and subtitle come before the
     * containers and icon.
     */
    public CardBinding(CardView rootView, TextView titleView2, TextView subtitleView2, LinearLayout layoutContainer2, AppCompatImageView iconView2, LinearLayout listContainer2, TextView footerView2) {
        this.root = rootView;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.layoutContainer = layoutContainer2;
        this.iconView = iconView2;
        this.listContainer = listContainer2;
        this.footerView = footerView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
