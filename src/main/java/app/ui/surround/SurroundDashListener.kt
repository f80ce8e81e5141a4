/*
 * On every animation frame, replaces the card border's dash effect and redraws the card. Dashes
 * and gaps both use dashOffset in length, and the phase comes from the animated value.
 */
package app.ui.surround

import android.animation.ValueAnimator
import android.graphics.DashPathEffect
import com.quavelio.ui.components.surroundCardView.SurroundCardView

class SurroundDashListener(
  private val surroundCardView: SurroundCardView,
  private val dashOffset: Float
) :
    ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animator: ValueAnimator) {
    // The animator must produce Float values, or this cast throws.
    val phase = animator.animatedValue as Float
    surroundCardView.borderPaint.pathEffect = DashPathEffect(floatArrayOf(dashOffset, dashOffset), phase)
    surroundCardView.invalidate()
  }
}
