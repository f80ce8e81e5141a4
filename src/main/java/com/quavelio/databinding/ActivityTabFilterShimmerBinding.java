/*
 * Gives typed access to a filter chip's loading placeholder: inflate creates the layout, and bind
 * passes the cast root and the shimmer, found by id, to the constructor together with variant 0.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavelio.R;

/**
 * Views of R.layout.activity_tab_filter_shimmer, a filter chip placeholder: firstView is the root,
 * secondView the shimmer. kind is the placeholder variant; the filter list only uses 0.
 */
public final class ActivityTabFilterShimmerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout firstView;
    public final ShimmerFrameLayout secondView;
    public final int kind;

    public ActivityTabFilterShimmerBinding(LinearLayout rootView, ShimmerFrameLayout secondView, int kind) {
        this.rootView = rootView;
        // firstView and rootView are the same LinearLayout, so hiding or resizing it through
        // either name affects one view.
        this.firstView = rootView;
        this.secondView = secondView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTabFilterShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTabFilterShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tab_filter_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTabFilterShimmerBinding bind(View view) {
        // The shimmer is found under R.id.sflFilter, and the root must be a LinearLayout or the
        // cast throws ClassCastException. A caller that wants another variant calls the public
        // constructor instead of bind.
        return new ActivityTabFilterShimmerBinding((LinearLayout) view, RequiredViews.<ShimmerFrameLayout>find(view, R.id.sflFilter), 0);
    }
}
