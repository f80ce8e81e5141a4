/*
 * Holds fifteen views of a card under a CardView root and exposes them two ways: as fields named
 * for a leaderboard entry and through getters named for a merchant offer card. Each getter returns
 * one field unchanged, so both names reach the same view, e.g. getName returns scoreText and
 * getRedeemPts returns footerText. The constructor stores arguments in field order and getRoot
 * returns the CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LeaderboardCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView trophyImage;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView statusText;

  /**
   * No getter returns progressBar; only this field reaches it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerValue;

  /**
   * Arguments follow field order; getters depend on this, since each is tied to a field, not to a
   * layout id.
   */
  public LeaderboardCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView rankText, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatImageView trophyImage, @NonNull TextView scoreText,
      @NonNull TextView prizeText, @NonNull TextView timeText,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull TextView footerValue) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.rankText = rankText;
    this.badgeImage = badgeImage;
    this.trophyImage = trophyImage;
    this.scoreText = scoreText;
    this.prizeText = prizeText;
    this.timeText = timeText;
    this.infoLayout = infoLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.footerValue = footerValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The names of entertainer_merchant_item_layout (a merchant card of the marketplace).

  public AppCompatImageView getCurrencyIcon() {
    // Returns avatarImage, the second constructor argument.
    return avatarImage;
  }

  /**
   * Returns nameText, which is a TextView, not a Button.
   */
  public TextView getFindOfferButton() {
    return nameText;
  }

  /**
   * Returns rankText.
   */
  public TextView getLocation() {
    return rankText;
  }

  /**
   * Returns badgeImage.
   */
  public AppCompatImageView getMerchantImage() {
    return badgeImage;
  }

  /**
   * Returns trophyImage.
   */
  public AppCompatImageView getMerchantImageBackground() {
    return trophyImage;
  }

  /**
   * Returns scoreText, so setting a name through this getter changes the score field's view.
   */
  public TextView getName() {
    return scoreText;
  }

  /**
   * Returns prizeText.
   */
  public TextView getOfferDetails() {
    return prizeText;
  }

  /**
   * Returns timeText.
   */
  public TextView getOfferEstimatedSavings() {
    return timeText;
  }

  /**
   * Returns infoLayout, the only ConstraintLayout held.
   */
  public ConstraintLayout getOfferLayout() {
    return infoLayout;
  }

  /**
   * Returns statusText.
   */
  public TextView getOfferName() {
    return statusText;
  }

  /**
   * Returns footerLayout, the only LinearLayout held.
   */
  public LinearLayout getRedeemLayout() {
    return footerLayout;
  }

  /**
   * Returns footerText.
   */
  public TextView getRedeemPts() {
    return footerText;
  }

  /**
   * Returns footerValue, the last constructor argument.
   */
  public TextView getSection() {
    return footerValue;
  }

}
