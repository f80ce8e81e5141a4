/*
 * Listens to the rank fall color animator and, half a second after it starts, removes the status
 * text's drop shadow in a coroutine on the fragment's lifecycle scope. Only the start callback
 * does any work; the end, repeat and cancel callbacks do nothing.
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
 * Clears the shadow of the status text shortly after the rank fall color animation starts
 */
class RankFallStartListener(
    private val fragment: RankUpdateFragment, private val binding: ProfileHeaderBinding) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        fragment.lifecycleScope.launch {
            delay(500L)
            val transparent = getColor(R.color.color_white)
            // A zero radius removes the shadow layer.
            binding.statusText.setShadowLayer(0F, 0F, 0F, transparent)
        }
    }
}
