/*
 * Binds the points history screen: a back image, a scroll view, a Compose header, a history list,
 * an empty-state layout and a progress bar, under a ConstraintLayout root. bind fetches the six
 * children through a generic helper that throws on a missing id, then casts the root and calls the
 * constructor. Both inflate overloads end in bind.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quavelio.R;

/**
 * Views of R.layout.points_fragment: the points history screen: back button, the balance header (Compose), the scrolling history list, its progress bar and the empty state.
 */
public final class PointsFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final NestedScrollView scrollView;
    public final ComposeView pointsHeader;
    public final RecyclerView pointsRv;
    public final LinearLayout noResultsLayout;
    public final ProgressBar progressBar;

    /**
     * Public, so callers can assemble a binding from views they already hold. It stores the
     * arguments as given.
     */
    public PointsFragmentBinding(ConstraintLayout rootView, ImageView ivBack, NestedScrollView scrollView, ComposeView pointsHeader, RecyclerView pointsRv, LinearLayout noResultsLayout, ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.scrollView = scrollView;
        this.pointsHeader = pointsHeader;
        this.pointsRv = pointsRv;
        this.noResultsLayout = noResultsLayout;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PointsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PointsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.points_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PointsFragmentBinding bind(View rootView) {
        // Lookups run in statement order, so the first missing id in this list, starting with
        // ivBack, is the one the exception names.
        ImageView ivBack = find(rootView, R.id.ivBack);
        NestedScrollView scrollView = find(rootView, R.id.scrollView);
        ComposeView pointsHeader = find(rootView, R.id.pointsHeader);
        RecyclerView pointsRv = find(rootView, R.id.pointsRv);
        LinearLayout noResultsLayout = find(rootView, R.id.noResultsLayout);
        ProgressBar progressBar = find(rootView, R.id.progressBar);
        // The root cast comes after every child lookup, so a missing child is reported before a
        // root of the wrong type.
        return new PointsFragmentBinding((ConstraintLayout) rootView, ivBack, scrollView, pointsHeader, pointsRv, noResultsLayout, progressBar);
    }

    /**
     * Suppressed because the cast to T below cannot be checked at run time. T is erased, so a
     * child of the wrong type passes through here and fails with ClassCastException at the
     * assignment in bind, where the target type is concrete.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
