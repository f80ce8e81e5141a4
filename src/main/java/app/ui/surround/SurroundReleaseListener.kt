/*
 * Animator listener bound to a SurroundCardView, implementing all four Animator.AnimatorListener
 * callbacks; start, cancel and repeat have empty bodies.
 */
package app.ui.surround

import android.animation.Animator
import com.quavelio.ui.components.surroundCardView.SurroundCardView

class SurroundReleaseListener(private val surroundCardView: SurroundCardView) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    surroundCardView.releaseListener
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}
}
