/*
 * Keeps a ConstraintLayout root and a Lottie animation view. The animation is stored under two
 * final fields that refer to the same object, so playing or changing it through either name
 * affects the one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  /** {@link #animationView} under the name the celebration screens use. */
  public final LottieAnimationView lottieView;

  public LottieOverlayBinding(ConstraintLayout rootView, LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.lottieView = animationView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
