/*
 * Notifies the card's surroundListener, if one is set, when the animation ends. The start, cancel
 * and repeat callbacks do nothing.
 */
package app.ui.surround

import android.animation.Animator
import com.quavelio.ui.components.surroundCardView.SurroundCardView

class SurroundEndListener(private val surroundCardView: SurroundCardView) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {}

  /**
   * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
   * notifies the listener.
   */
  override fun onAnimationEnd(animation: Animator) {
    surroundCardView.surroundListener?.onSurroundComplete()
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}
}
