/*
 * Holds the daily calendar view's day pager. bind looks the pager up twice by the same ID, so
 * daysPager and pager name one ViewPager2, and callers may use either name.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.quavelio.R;

/**
 * Views of R.layout.calendar_daily_view_fragment: the day pager (one page of KPIs per day); pager is the same view as daysPager.
 */
public final class CalendarDailyViewFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 daysPager;
    public final ViewPager2 pager;

    public CalendarDailyViewFragmentBinding(LinearLayout rootView, ViewPager2 daysPager, ViewPager2 pager) {
        this.rootView = rootView;
        this.daysPager = daysPager;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarDailyViewFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static CalendarDailyViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the root's layout params; the view joins parent in the next
        // step, and only when asked.
        View root = inflater.inflate(R.layout.calendar_daily_view_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarDailyViewFragmentBinding bind(View view) {
        // The root must be a LinearLayout for this cast to succeed.
        return new CalendarDailyViewFragmentBinding((LinearLayout) view,
                RequiredViews.<ViewPager2>find(view, R.id.daysPager),
                RequiredViews.<ViewPager2>find(view, R.id.daysPager));
    }
}
