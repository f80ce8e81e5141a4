/*
 * Inflates the points-celebration layout and binds its ConstraintLayout root and Lottie animation
 * view. inflate requires both looked-up children to be present before building the binding, and
 * otherwise fails with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavelio.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PointsCelebrationBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public PointsCelebrationBinding(ConstraintLayout rootView,
      LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PointsCelebrationBinding inflate(LayoutInflater inflater) {
    // The view is inflated without a parent and without attachment, so the caller adds getRoot to
    // whatever hosts it.
    View rootView = inflater.inflate(R.layout.points_celebration_screen, null, false);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // id is set just before each lookup, so when a lookup returns null the break leaves id holding
    // that view's resource id for the message below.
    missingId: {
      LottieAnimationView lavPtsCelebration;
      id = R.id.lavPtsCelebration;
      lavPtsCelebration = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavPtsCelebration == null) {
        break missingId;
      }

      TextView tvDismiss;
      id = R.id.tvDismiss;
      tvDismiss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new PointsCelebrationBinding((ConstraintLayout) rootView, lavPtsCelebration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
