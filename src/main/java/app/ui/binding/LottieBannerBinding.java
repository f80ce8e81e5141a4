/*
 * Holds a banner's title, icon, description, footer text and a Lottie animation view under a
 * ConstraintLayout root, each stored as passed; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  /**
   * A view from the Lottie library, which renders animations inside the layout.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments follow field order, with the animation view second to last.
   */
  public LottieBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull TextView descriptionText,
      @NonNull LottieAnimationView animationView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.animationView = animationView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
