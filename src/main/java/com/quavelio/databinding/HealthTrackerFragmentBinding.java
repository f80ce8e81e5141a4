/*
 * Holds the health tracker screen's views, from the tile list to the snackbar host. Both inflate
 * overloads end in bind, which finds each child by id through find, casts it to its constructor
 * slot, and passes the seven views positionally along with the root. The first id that is not
 * found throws a NullPointerException naming it.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.health_tracker_fragment: the tracker tiles, the phone-tracking note, progress, the next button
 * with the skip link, and the snackbar host.
 */
public final class HealthTrackerFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvHealthTracker;
    public final TextView tvTrackWithMobile;
    public final ProgressBar progressBar;
    public final LinearLayout btLayout;
    public final Button rbNext;
    public final TextView tvSetupLater;
    public final CoordinatorLayout snackbarLayout;

    /**
     * Parameters are positional: tvTrackWithMobile and tvSetupLater are both TextView, and
     * rootView and btLayout are both LinearLayout, so either pair can be swapped without a compile
     * error.
     */
    public HealthTrackerFragmentBinding(LinearLayout rootView, RecyclerView rvHealthTracker, TextView tvTrackWithMobile, ProgressBar progressBar, LinearLayout btLayout, Button rbNext, TextView tvSetupLater, CoordinatorLayout snackbarLayout) {
        this.rootView = rootView;
        this.rvHealthTracker = rvHealthTracker;
        this.tvTrackWithMobile = tvTrackWithMobile;
        this.progressBar = progressBar;
        this.btLayout = btLayout;
        this.rbNext = rbNext;
        this.tvSetupLater = tvSetupLater;
        this.snackbarLayout = snackbarLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HealthTrackerFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HealthTrackerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false yields the layout root and not parent; it is attached
        // by hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.health_tracker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HealthTrackerFragmentBinding bind(View view) {
        // Lookups run left to right in this order; rbNext is bound as a Button, and a view of
        // another class under any of these ids fails its cast with ClassCastException.
        return new HealthTrackerFragmentBinding((LinearLayout) view,
                (RecyclerView) find(view, R.id.rvHealthTracker),
                (TextView) find(view, R.id.tvTrackWithMobile),
                (ProgressBar) find(view, R.id.progressBar),
                (LinearLayout) find(view, R.id.btLayout),
                (Button) find(view, R.id.rbNext),
                (TextView) find(view, R.id.tvSetupLater),
                (CoordinatorLayout) find(view, R.id.snackbarLayout));
    }

    /**
     * Returns an untyped View for the caller to cast, or throws with the id's resource name when
     * no child carries it.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
