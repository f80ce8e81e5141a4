/*
 * Animator listener for the like animation: when it starts, it schedules a like-count refresh, and
 * when it ends, it holds the progress at fully played.
 */
package app.activities.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.dto.EventDto

class ProgressAnimatorListener(
    private val item: EventDto,
    private val binding: ActivityListAdapter.EventViewHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Holding progress at 1 keeps the final frame on screen.
        binding.binding.animation.progress = 1f
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // If the duration is under 500 ms, the delay is negative, and Handler treats that as no
        // delay.
        val animation = binding.binding.animation
        // Refresh the like count shortly before the animation finishes
        animation.postDelayed({ binding.bindLikes(item, true) }, animation.duration - 500)
    }
}
