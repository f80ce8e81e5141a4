package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is a ConstraintLayout wrapping a LottieAnimationView. getRoot returns the root, not the
 * animation.
 */
public final class LottieOverlayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public LottieOverlayBinding(ConstraintLayout rootView, LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
