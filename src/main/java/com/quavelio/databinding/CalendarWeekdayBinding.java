/*
 * Binds one weekday header, a FrameLayout root and the TextView found under it;
 * CalendarFragmentBinding.bind builds seven of these from the included headers.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.calendar_weekday: one weekday name in the calendar's header row.
 */
public final class CalendarWeekdayBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textView;

    public CalendarWeekdayBinding(FrameLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CalendarWeekdayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarWeekdayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so that both overloads share one path. When
        // attachToParent is true, the next step adds the root to parent, which must then be
        // non-null.
        View root = inflater.inflate(R.layout.calendar_weekday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarWeekdayBinding bind(View view) {
        // The root must be a FrameLayout for this cast to succeed.
        return new CalendarWeekdayBinding((FrameLayout) view,
                RequiredViews.<TextView>find(view, R.id.textView));
    }
}
