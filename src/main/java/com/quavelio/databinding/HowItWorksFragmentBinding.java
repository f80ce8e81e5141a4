/*
 * Holds the how-it-works screen's pager, dots, texts and button, bound by bind from an inflated or
 * supplied root. bind finds five children by id through RequiredViews.find and passes them to the
 * constructor. The constructor also stores the pager and the button a second time, under viewPager
 * and actionButton. Both inflate overloads end in bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.quavelio.R;
import com.quavelio.ui.components.rounded.RoundedButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Views of R.layout.how_it_works_fragment: the pager of how-it-works pages with its dots, the skip link or the access note, and the next / got-it button.
 */
public final class HowItWorksFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView skip;
    public final ViewPager2 howItWorksPager;
    public final DotsIndicator dotsIndicator;
    public final TextView tvAccessThis;
    public final RoundedButton gotItButton;
    public final ViewPager2 viewPager;
    public final RoundedButton actionButton;

    /**
     * skip and tvAccessThis are both TextView, so passing them in swapped order compiles and binds
     * the wrong text.
     */
    public HowItWorksFragmentBinding(LinearLayout rootView,
            TextView skip,
            ViewPager2 howItWorksPager,
            DotsIndicator dotsIndicator,
            TextView tvAccessThis,
            RoundedButton gotItButton) {
        this.rootView = rootView;
        this.skip = skip;
        this.howItWorksPager = howItWorksPager;
        this.dotsIndicator = dotsIndicator;
        this.tvAccessThis = tvAccessThis;
        this.gotItButton = gotItButton;
        // viewPager and actionButton point to the same objects as howItWorksPager and gotItButton,
        // so setting something through either name affects one view.
        this.viewPager = howItWorksPager;
        this.actionButton = gotItButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HowItWorksFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HowItWorksFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned view is the layout root because attachToRoot is false; attachToParent true
        // adds it to parent, which then must be non-null.
        View root = inflater.inflate(R.layout.how_it_works_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HowItWorksFragmentBinding bind(View view) {
        return new HowItWorksFragmentBinding((LinearLayout) view,
                RequiredViews.<TextView>find(view, R.id.skip),
                RequiredViews.<ViewPager2>find(view, R.id.howItWorksPager),
                RequiredViews.<DotsIndicator>find(view, R.id.dotsIndicator),
                RequiredViews.<TextView>find(view, R.id.tvAccessThis),
                RequiredViews.<RoundedButton>find(view, R.id.gotItButton));
    }
}
