/*
 * Holds the views of the activities list screen as fields, so callers need no lookups by id.
 * inflate builds the layout and hands the new root to bind, which finds each child by id and
 * passes them to the constructor in parameter order. The constructor stores the root under three
 * field names, so refresh state set through any one of them shows on the same layout.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.quavelio.R;

/**
 * Views of R.layout.activities_fragment_layout. The root is the pull-to-refresh layout, reachable as
 * swipeRefresh and as refreshLayout.
 */
public final class ActivitiesFragmentLayoutBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvActivities;
    public final RecyclerView rvFilters;
    public final ComposeView filters;
    public final ComposeView searchBar;
    public final TextView tvNoEvents;
    public final TextView tvNoMatches;
    public final ConstraintLayout clRecycleComingSoon;
    public final NestedScrollView scrollView;

    /**
     * Arguments are positional and several share a type (two RecyclerViews, two ComposeViews, two
     * TextViews), so swapping a pair in a caller still compiles and binds the wrong views.
     */
    public ActivitiesFragmentLayoutBinding(SwipeRefreshLayout rootView, RecyclerView rvActivities, RecyclerView rvFilters, ComposeView filters, ComposeView searchBar, TextView tvNoEvents, TextView tvNoMatches, ConstraintLayout clRecycleComingSoon, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView;
        this.refreshLayout = rootView;
        this.rvActivities = rvActivities;
        this.rvFilters = rvFilters;
        this.filters = filters;
        this.searchBar = searchBar;
        this.tvNoEvents = tvNoEvents;
        this.tvNoMatches = tvNoMatches;
        this.clRecycleComingSoon = clRecycleComingSoon;
        this.scrollView = scrollView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static ActivitiesFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitiesFragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater give the root layout params
        // from that parent; the root is added afterwards only when asked. attachToParent set to
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activities_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitiesFragmentLayoutBinding bind(View view) {
        // The layout's root must be a SwipeRefreshLayout; any other root makes this cast throw
        // ClassCastException before a binding exists.
        return new ActivitiesFragmentLayoutBinding((SwipeRefreshLayout) view,
                RequiredViews.<RecyclerView>find(view, R.id.rvActivities),
                RequiredViews.<RecyclerView>find(view, R.id.rvFilters),
                RequiredViews.<ComposeView>find(view, R.id.filters),
                RequiredViews.<ComposeView>find(view, R.id.searchBar),
                RequiredViews.<TextView>find(view, R.id.tvNoEvents),
                RequiredViews.<TextView>find(view, R.id.tvNoMatches),
                RequiredViews.<ConstraintLayout>find(view, R.id.clRecycleComingSoon),
                RequiredViews.<NestedScrollView>find(view, R.id.scrollView));
    }
}
