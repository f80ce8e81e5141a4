/*
 * Makes the sheet's blink view fully opaque and restarts its animation each time the watched
 * animation ends; the start and repeat callbacks do nothing.
 */
package galritia

import android.view.animation.Animation

class BlinkAnimationListener(private val sheet: GalriTiaBottomSheet, private val animation: Animation) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        sheet.binding.blink.alpha = 1f
        sheet.binding.blink.startAnimation(this.animation)
    }
}
