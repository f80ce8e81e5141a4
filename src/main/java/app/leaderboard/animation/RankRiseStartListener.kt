/*
 * Listens to the rank rise color animator and, half a second after it starts, gives the status
 * text a yellow drop shadow in a coroutine on the fragment's lifecycle scope. The other callbacks
 * do nothing.
 */
package app.leaderboard.animation

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.resource.getColor
import app.ui.binding.LeaderboardRankUpdateBinding as ProfileHeaderBinding
import com.quavelio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Adds a yellow shadow to the status text shortly after the rank rise color animation starts
 */
class RankRiseStartListener(private val fragment: RankUpdateFragment, private val binding: ProfileHeaderBinding) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.lifecycleScope.launch {
            delay(500L)
            val greenish = getColor(R.color.color_yellow)
            // Radius 20, with a 5 px horizontal offset and no vertical offset.
            binding.statusText.setShadowLayer(20F, 5F, 0F, greenish)
        }
    }
}
