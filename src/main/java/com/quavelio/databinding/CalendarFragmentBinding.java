/*
 * Binds the calendar screen: seven included weekday headers and the month pager. bind looks up
 * each weekday include in Monday-to-Sunday order, binds it with CalendarWeekdayBinding and passes
 * the array to the constructor, which spreads it into one field per day. pager is stored as a
 * second name for calendarPager.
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
 * Views of R.layout.calendar_fragment: the seven weekday names (Monday first) and the month pager;
 * pager is the same view as calendarPager.
 */
public final class CalendarFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CalendarWeekdayBinding Monday;
    public final CalendarWeekdayBinding Tuesday;
    public final CalendarWeekdayBinding Wednesday;
    public final CalendarWeekdayBinding thursday;
    public final CalendarWeekdayBinding friday;
    public final CalendarWeekdayBinding saturday;
    public final CalendarWeekdayBinding sunday;
    public final ViewPager2 calendarPager;
    public final ViewPager2 pager;

    public CalendarFragmentBinding(LinearLayout rootView, CalendarWeekdayBinding[] weekdays,
            ViewPager2 calendarPager) {
        this.rootView = rootView;
        // The array must hold at least seven entries in Monday-first order, as bind builds it.
        // Index 0 goes to Monday and index 6 to sunday; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        this.Monday = weekdays[0];
        this.Tuesday = weekdays[1];
        this.Wednesday = weekdays[2];
        this.thursday = weekdays[3];
        this.friday = weekdays[4];
        this.saturday = weekdays[5];
        this.sunday = weekdays[6];
        this.calendarPager = calendarPager;
        this.pager = calendarPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CalendarFragmentBinding bind(View view) {
        // The order of these IDs fixes each day's index in the array, so reordering them changes
        // which header each field holds.
        int[] ids = {R.id.Monday, R.id.Tuesday, R.id.Wednesday, R.id.thursday, R.id.friday,
                R.id.saturday, R.id.sunday};
        CalendarWeekdayBinding[] weekdays = new CalendarWeekdayBinding[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each include's root is handed to the weekday binding, which finds its text view
            // inside that root.
            weekdays[i] = CalendarWeekdayBinding.bind(RequiredViews.<View>find(view, ids[i]));
        }
        return new CalendarFragmentBinding((LinearLayout) view, weekdays,
                RequiredViews.<ViewPager2>find(view, R.id.calendarPager));
    }
}
