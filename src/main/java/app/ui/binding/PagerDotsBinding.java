/*
 * Holds a paging screen's views under a constraint-layout root: a ViewPager2, a DotsIndicator, a
 * count label and an icon. Connecting the indicator to the pager is left to the caller; this class
 * only keeps the references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class PagerDotsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final DotsIndicator dotsIndicator;
    public final TextView countText;
    public final ViewPager2 pager;

    public PagerDotsBinding(ConstraintLayout root,
                             AppCompatImageView iconImage, DotsIndicator dotsIndicator, TextView countText,
                             ViewPager2 pager) {
        this.root = root;
        this.iconImage = iconImage;
        this.dotsIndicator = dotsIndicator;
        this.countText = countText;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
