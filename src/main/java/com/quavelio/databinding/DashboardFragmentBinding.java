/*
 * Binds the dashboard screen in one pass. The private constructor casts the root to
 * PullRefreshLayout, finds every child with req, and builds the nested bindings for the included
 * header, today and sync sections; the today section in turn builds its shimmer binding. req is
 * static and package-visible so the nested classes share it, and each lookup throws when its ID is
 * absent. The aliases copy a reference already found, so each aliased view is looked up once.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavelio.R;
import com.quavelio.ui.components.CustomViewPager2;
import com.quavelio.ui.components.dashboard.LockableNestedScrollView;
import com.quavelio.ui.components.pullRefresh.PullRefreshLayout;

/**
 * Binding for R.layout.dashboard_fragment: the pull-to-refresh root around a lockable scroll view
 * holding the header, the Compose sections, the game carousel with its arrows and today's KPI
 * cards. Some views are reachable under two names (swipeRefresh/pullRefresh, scroll/scrollView,
 * vpCarousel/carousel/pager), as the dashboard's callbacks name them.
 */
public final class DashboardFragmentBinding implements ViewBinding {
    public final PullRefreshLayout root;
    public final PullRefreshLayout swipeRefresh;
    public final PullRefreshLayout pullRefresh;
    public final LockableNestedScrollView scroll;
    public final LockableNestedScrollView scrollView;
    public final LinearLayout container;
    public final ComposeView dashboardHeader;
    public final HeaderBinding header;
    public final View pointsSection;
    public final ComposeView pointsSectionTitle;
    public final View co2Section;
    public final ComposeView bottlesSaved;
    public final ComposeView ecoJourneyTrack;
    public final ComposeView actionTracking;
    public final ComposeView actionView;
    public final ComposeView activities;
    public final ComposeView composeView;
    public final CustomViewPager2 vpCarousel;
    public final CustomViewPager2 carousel;
    public final CustomViewPager2 pager;
    public final ImageView ivLeftArrow;
    public final ImageView ivRightArrow;
    public final TodayBinding todayView;
    public final SyncBinding dashboardSync;

    /**
     * Each alias is assigned after the field it copies, which Java requires before a final field
     * can be read in its constructor. Because a missing child throws, no partly built binding is
     * returned.
     */
    private DashboardFragmentBinding(View view) {
        // This cast throws ClassCastException if the layout's root is not a PullRefreshLayout.
        this.root = (PullRefreshLayout) view;
        this.swipeRefresh = root;
        this.pullRefresh = root;
        this.scroll = req(view, R.id.scroll);
        this.scrollView = scroll;
        this.container = req(view, R.id.container);
        this.dashboardHeader = req(view, R.id.dashboardHeader);
        // The nested constructors fix the included views' types. Here req infers LinearLayout, so
        // the header include's root must be a LinearLayout or the implicit cast throws.
        this.header = new HeaderBinding(req(view, R.id.header));
        this.pointsSection = req(view, R.id.pointsSection);
        this.pointsSectionTitle = req(view, R.id.pointsSectionTitle);
        this.co2Section = req(view, R.id.co2Section);
        this.bottlesSaved = req(view, R.id.bottlesSaved);
        this.ecoJourneyTrack = req(view, R.id.ecoJourneyTrack);
        this.actionTracking = req(view, R.id.actionTracking);
        this.actionView = req(view, R.id.actionView);
        this.activities = req(view, R.id.activities);
        this.composeView = req(view, R.id.composeView);
        // vpCarousel is the single lookup behind three names; carousel and pager below copy its
        // reference.
        this.vpCarousel = req(view, R.id.vpCarousel);
        this.carousel = vpCarousel;
        this.pager = vpCarousel;
        this.ivLeftArrow = req(view, R.id.ivLeftArrow);
        this.ivRightArrow = req(view, R.id.ivRightArrow);
        // Building TodayBinding also builds its ShimmerBinding, so all five shimmer items must
        // exist under the today include for the dashboard to bind at all.
        this.todayView = new TodayBinding(req(view, R.id.todayView));
        this.dashboardSync = new SyncBinding(req(view, R.id.dashboardSync));
    }

    /** Finds a child by ID, throwing with the ID's resource name when it is missing. */
    @SuppressWarnings("unchecked")
    static <T extends View> T req(View view, int id) {
        // findChildViewById looks under view and not at view itself, so req never returns the root
        // it is given.
        View child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast is unchecked and T is erased, so a view of the wrong class fails at the
        // caller's assignment, not here.
        return (T) child;
    }

    public static DashboardFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind does every lookup through the constructor; view must be the dashboard layout's root.
     */
    public static DashboardFragmentBinding bind(View view) {
        return new DashboardFragmentBinding(view);
    }

    @Override
    public PullRefreshLayout getRoot() {
        return this.root;
    }

    /** The header row with the last-sync subtitle. */
    public static final class HeaderBinding implements ViewBinding {
        public final LinearLayout root;
        public final TextView subtitleText;

        HeaderBinding(LinearLayout root) {
            this.root = root;
            // The subtitle is searched for only under the header include, not the whole screen, so
            // an ID reused elsewhere in the dashboard does not clash with it.
            this.subtitleText = req(root, R.id.subtitleText);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /** Today's KPI cards, with the shimmer placeholder shown while they load. */
    public static final class TodayBinding implements ViewBinding {
        public final LinearLayout root;
        public final RecyclerView rvTodayDashboard;
        public final ShimmerBinding shimmerView;

        TodayBinding(LinearLayout root) {
            this.root = root;
            this.rvTodayDashboard = req(root, R.id.rvTodayDashboard);
            // The shimmer include is bound inside the today section, so its items are searched for
            // only there.
            this.shimmerView = new ShimmerBinding(req(root, R.id.shimmerView));
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /** Placeholder cards; the dashboard hides the last three. */
    public static final class ShimmerBinding implements ViewBinding {
        public final LinearLayout root;
        public final View item1;
        public final View item2;
        public final View item3;
        public final View item4;
        public final View item5;

        /**
         * Each of the five items is looked up whether or not it is shown later.
         */
        ShimmerBinding(LinearLayout root) {
            this.root = root;
            this.item1 = req(root, R.id.item1);
            this.item2 = req(root, R.id.item2);
            this.item3 = req(root, R.id.item3);
            this.item4 = req(root, R.id.item4);
            this.item5 = req(root, R.id.item5);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }

    /** The "report a dashboard inconsistency" line. */
    public static final class SyncBinding implements ViewBinding {
        public final LinearLayout root;
        public final TextView tvReport;

        SyncBinding(LinearLayout root) {
            this.root = root;
            this.tvReport = req(root, R.id.tvReport);
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }
}
