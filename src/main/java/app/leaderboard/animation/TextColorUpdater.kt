/*
 * Applies each interpolated color from a ValueAnimator to the status text, so the animator must
 * produce Int color values.
 */
package app.leaderboard.animation

import android.animation.ValueAnimator
import app.ui.binding.LeaderboardRankUpdateBinding as ProfileHeaderBinding

class TextColorUpdater(private val binding: ProfileHeaderBinding) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animated = animator.animatedValue as Int
        binding.statusText.setTextColor(animated)
    }
}
