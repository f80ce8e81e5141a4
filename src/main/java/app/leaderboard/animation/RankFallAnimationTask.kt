package app.leaderboard.animation

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import app.resource.getColor
import com.quavelio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Animates the rank fall: fades the status text color, moves the texts and the avatar,
 * then fades the texts and starts the given view animations.
 */
suspend fun RankUpdateFragment.animateRankFall(
    fall: FallTranslationProperty, imgAnim: Animation, nameAnim: Animation, statusAnim: Animation) {

    // Suspends, so the whole fall sequence begins half a second after the caller invokes it.
    delay(500L)

    // Animate the text color from yellow to white, and also add a listener that clears the drop shadow of the text
    val anim = ValueAnimator.ofObject(ArgbEvaluator(), getColor(R.color.color_yellow), getColor(R.color.color_white))
    anim.duration = 1300L
    anim.addUpdateListener(TextColorUpdater(binding))
    // The shadow is cleared 500 ms into this 1300 ms color change, not at its end.
    anim.addListener(RankFallStartListener(this@animateRankFall, binding))
    anim.start()

    // Define animators for all of the following:
    val moveNameDown = ObjectAnimator.ofFloat(binding.nameText, fall, 0f, -0.07f).apply {
        // -0.07 of the fragment view height, e.g. -140 px on a 2000 px view; all three moves share
        // the color fade's 1300 ms.
        duration = 1300L
        start()
    }
    val moveStatusDown = ObjectAnimator.ofFloat(binding.statusText, fall, 0f, -0.07f).apply {
        duration = 1300L
        start()
    }
    val moveAvatarDown = ObjectAnimator.ofFloat(binding.userFall, fall, 0f, -0.07f).apply {
        duration = 1300L
        start()
    }

    // Once the movement is done, fade the texts and start the view animations
    viewLifecycleOwner.lifecycleScope.launch {
        // A timed wait matching the 1300 ms moves, not an end listener; changing one duration
        // without the other desynchronises them.
        delay(1300L)
        binding.nameText.apply {
            animate().alpha(1.0f).setDuration(1000L).start()
            startAnimation(nameAnim)
        }
        binding.statusText.apply {
            animate().alpha(0.5f).setDuration(1000L).start()
            startAnimation(statusAnim)
        }
        binding.userFall.startAnimation(imgAnim)
    }
}
