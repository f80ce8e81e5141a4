/*
 * Holds a prizes panel's banner, shimmer placeholder, round container, title text and countdown
 * timer under a LinearLayout root. The constructor assigns each view to two fields, one set named
 * for the layout and one for the screens that use it, so e.g. banner and prizesBanner are the same
 * object. getRoot returns rootView, not the field named root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelio.ui.components.TimerCustomView;
import com.quavelio.ui.components.leaderboard.PrizesInfoBanner;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class PrizesPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PrizesInfoBanner prizesBanner;

  /**
   * A LinearLayout separate from rootView; its alias is remainingTimeView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TimerCustomView countdownTimer;

  // Other names the screens use for the views above.
  public final PrizesInfoBanner banner;

  public final ShimmerFrameLayout bannerShimmer;

  public final ConstraintLayout roundContainer;

  public final TextView roundNumber;

  public final LinearLayout remainingTimeView;

  public final TimerCustomView timer;

  /**
   * Parameter order differs from field order: shimmerLayout and contentLayout come before root.
   */
  public PrizesPanelBinding(@NonNull LinearLayout rootView,
      @NonNull PrizesInfoBanner prizesBanner, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout root,
      @NonNull TextView titleText, @NonNull TimerCustomView countdownTimer) {
    this.rootView = rootView;
    this.prizesBanner = prizesBanner;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.root = root;
    this.titleText = titleText;
    this.countdownTimer = countdownTimer;
    // Both names of each pair point to one view; a new view assigned here needs both fields set.
    this.banner = prizesBanner;
    this.bannerShimmer = shimmerLayout;
    this.roundContainer = contentLayout;
    // roundNumber is the titleText view.
    this.roundNumber = titleText;
    // Aliases the LinearLayout passed as root, not rootView.
    this.remainingTimeView = root;
    this.timer = countdownTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
