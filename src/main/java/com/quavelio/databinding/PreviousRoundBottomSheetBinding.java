/*
 * Gives typed access to the views of the previous-round bottom sheet. Both inflate methods end in
 * bind, and bind can also take a root that already exists. bind fetches every child by id through
 * RequiredViews.find and wraps the three included layouts in their own binding types. It then
 * passes the results to the constructor, which only stores them. The object keeps no state beyond
 * these final references, so a new binding is needed for each inflated tree.
 */
package com.quavelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.LeaderboardListBinding2;
import app.ui.binding.RankedUserItemBinding;
import app.ui.binding.ViewOnlyBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavelio.R;
import com.quavelio.ui.components.leaderboard.PrizesInfoBanner;

/**
 * Views of R.layout.previous_round_bottom_sheet: close button, round title, the prizes banner with
 * its shimmer (inside bannerLayout), the users list, the floating card of the current user and the
 * snackbar host.
 */
public final class PreviousRoundBottomSheetBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final TextView roundNumber;
    /**
     * Created with new around the found view rather than through a bind method, so no children of
     * bannerLayout are looked up through it; banner and bannerShimmer are found from the sheet's
     * root instead.
     */
    public final ViewOnlyBinding bannerLayout;
    public final PrizesInfoBanner banner;
    public final ShimmerFrameLayout bannerShimmer;
    public final LeaderboardListBinding2 users;
    public final RankedUserItemBinding floatingUser;
    public final CoordinatorLayout snackbarLayout;

    public PreviousRoundBottomSheetBinding(RelativeLayout rootView, ImageView closeButton, TextView roundNumber,
            ViewOnlyBinding bannerLayout, PrizesInfoBanner banner, ShimmerFrameLayout bannerShimmer,
            LeaderboardListBinding2 users, RankedUserItemBinding floatingUser, CoordinatorLayout snackbarLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.roundNumber = roundNumber;
        this.bannerLayout = bannerLayout;
        this.banner = banner;
        this.bannerShimmer = bannerShimmer;
        this.users = users;
        this.floatingUser = floatingUser;
        this.snackbarLayout = snackbarLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PreviousRoundBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, because LayoutInflater would then
     * return the parent instead of the new root that bind needs. A non-null parent still supplies
     * the root's layout params. attachToParent true requires a non-null parent, since addView is
     * called on it.
     */
    public static PreviousRoundBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.previous_round_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviousRoundBottomSheetBinding bind(View view) {
        // Java evaluates arguments left to right, so the root is cast to RelativeLayout before any
        // lookup, and a root of another type fails with ClassCastException first. The children are
        // then fetched in the order listed.
        return new PreviousRoundBottomSheetBinding((RelativeLayout) view,
                RequiredViews.<ImageView>find(view, R.id.close_button),
                RequiredViews.<TextView>find(view, R.id.round_number),
                new ViewOnlyBinding(RequiredViews.<View>find(view, R.id.bannerLayout)),
                RequiredViews.<PrizesInfoBanner>find(view, R.id.banner),
                RequiredViews.<ShimmerFrameLayout>find(view, R.id.bannerShimmer),
                LeaderboardListBinding2.bind(RequiredViews.<View>find(view, R.id.users)),
                RankedUserItemBinding.bind(RequiredViews.<View>find(view, R.id.floatingUser)),
                RequiredViews.<CoordinatorLayout>find(view, R.id.snackbarLayout));
    }
}
