/*
 * View binding for a leaderboard screen rooted at a RelativeLayout. Besides plain views it holds
 * two nested bindings, one for a ranked-user row and one for the list layout, so the views of
 * those parts are reached through the nested objects rather than through fields here. The
 * constructor stores everything as given and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quavelio.ui.components.leaderboard.PrizesInfoBanner;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LeaderboardBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatImageView imageView;
    public final LeaderboardListBinding2 leaderboardListLayout;
    public final PrizesInfoBanner prizesBanner;
    public final RankedUserItemBinding rankedUserItem;
    public final RelativeLayout root;
    /**
     * Shimmer container from the Facebook Shimmer library; nothing here starts or stops its
     * effect, so that is left to callers.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleView;

    public LeaderboardBinding(RelativeLayout rootView, PrizesInfoBanner prizesBanner2, ShimmerFrameLayout shimmerLayout2, AppCompatImageView imageView2, RankedUserItemBinding rankedUserItem2, TextView titleView2, CoordinatorLayout coordinatorLayout2, LeaderboardListBinding2 leaderboardListLayout2) {
        this.root = rootView;
        this.prizesBanner = prizesBanner2;
        this.shimmerLayout = shimmerLayout2;
        this.imageView = imageView2;
        this.rankedUserItem = rankedUserItem2;
        this.titleView = titleView2;
        this.coordinatorLayout = coordinatorLayout2;
        this.leaderboardListLayout = leaderboardListLayout2;
    }

    @Override // v7.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
