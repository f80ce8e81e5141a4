package app.leaderboard.animation

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import app.resource.getColor
import app.leaderboard.animation.TextColorUpdater
import com.quavelio.R
import kotlinx.coroutines.delay

/**
 * Animates the rank rise: colors the status text and moves the texts and the rising user's image
 */
suspend fun RankUpdateFragment.animateRankRise(rise: RiseTranslationProperty) {

    // Waits 1.6 s before anything moves, longer than the fall's 0.5 s start delay.
    delay(1600L)

    // Animate the text color from white to yellow, and also add a listener that applies a yellow drop shadow to the text
    var anim = ValueAnimator.ofObject(ArgbEvaluator(), getColor(R.color.color_white), getColor(R.color.color_yellow))
    anim.duration = 1300L
    anim.addUpdateListener(TextColorUpdater(binding))
    anim.addListener(RankRiseStartListener(this, binding))
    anim.start()

    // Define animators for all of the following:
    val moveNameUp = ObjectAnimator.ofFloat(binding.nameText, rise, 0f, 0.25f).apply {
        // Each target moves its own fraction of the fragment view height (0.25, 0.05, 0.1), e.g.
        // 500, 100 and 200 px on a 2000 px view.
        duration = 1300L
        start()
    }
    val moveStatusUp  = ObjectAnimator.ofFloat(binding.statusText, rise, 0f, 0.05f).apply {
        duration = 1300L
        start()
    }
    val moveBadgeUp  = ObjectAnimator.ofFloat(binding.userRise, rise, 0f, 0.1f).apply {
        duration = 1300L
        // The function returns right after starting these; none of the animators is awaited.
        start()
    }
}
