/*
 * View binding for a paged screen rooted at a ConstraintLayout, holding a ViewPager2, a dots
 * indicator, title and subtitle texts and a rounded action button. The constructor stores the
 * views and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavelio.ui.components.rounded.RoundedButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
    public final RoundedButton actionButton;
    /**
     * No link between this indicator and viewPager is made here, so a caller has to connect them
     * for the dots to follow the pages.
     */
    public final DotsIndicator dotsIndicator;
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ViewPager2 viewPager;

    public PagerBinding(ConstraintLayout rootView, DotsIndicator dotsIndicator2, RoundedButton actionButton2, ViewPager2 viewPager2, TextView titleView2, TextView subtitleView2) {
        this.root = rootView;
        this.dotsIndicator = dotsIndicator2;
        this.actionButton = actionButton2;
        this.viewPager = viewPager2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
