/*
 * Binds a LinearLayout root that holds a leaderboard RecyclerView and a shimmer loading layout,
 * either through the constructor given the views or through bind, which finds them by id. Each
 * view is stored under two or three field names, so code using any of those names works on the
 * same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelio.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LeaderboardListBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView leaderboardList;

  public final ShimmerFrameLayout shimmerView;

  // Other names the screens use for the views above.
  public final RecyclerView leaderBoardRV;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerFrameLayout;

  public LeaderboardListBinding2(LinearLayout rootView, RecyclerView leaderboardList,
      ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.leaderboardList = leaderboardList;
    this.shimmerView = shimmerView;
    this.leaderBoardRV = leaderboardList;
    this.recyclerView = leaderboardList;
    this.shimmerFrameLayout = shimmerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up the RecyclerView by R.id.leaderBoardRV and then the shimmer layout by
   * R.id.shimmerFrameLayout below rootView. The first one that is absent ends the labeled block,
   * and the method then throws.
   */
  public static LeaderboardListBinding2 bind(View rootView) {
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    missingId: {
      RecyclerView leaderboardList;
      id = R.id.leaderBoardRV;
      leaderboardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      ShimmerFrameLayout shimmerView;
      id = R.id.shimmerFrameLayout;
      shimmerView = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LeaderboardListBinding2((LinearLayout) rootView, leaderboardList, shimmerView);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
