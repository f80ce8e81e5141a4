/*
 * Gives typed access to a loading placeholder card: inflate creates the layout, and bind wraps its
 * root and the shimmer frame, found by id, in a new binding.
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
 * Views of R.layout.activity_card_shimmer, the placeholder card shown while the list loads. kind is
 * the placeholder variant; the list only uses 0.
 */
public final class ActivityCardShimmerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final int kind;
    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Unlike the sibling bindings, kind comes first and the root last. bind passes 0 as kind, so
     * only a caller that builds its own binding chooses another variant.
     */
    public ActivityCardShimmerBinding(int kind, ShimmerFrameLayout shimmerFrameLayout, LinearLayout rootView) {
        this.rootView = rootView;
        this.kind = kind;
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCardShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCardShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_card_shimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCardShimmerBinding bind(View view) {
        // The root must be a LinearLayout or this cast throws ClassCastException, and no binding
        // is made.
        return new ActivityCardShimmerBinding(0, RequiredViews.<ShimmerFrameLayout>find(view, R.id.shimmerFrameLayout), (LinearLayout) view);
    }
}
