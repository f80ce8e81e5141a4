/*
 * Slides newly added bot chat messages in from the left edge. Every other add, and every move,
 * change and removal, is left to the stock RecyclerView item animator.
 */
package app.bottle2

import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ChatAdapter

class AnimatedItemAnimator : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (holder is ChatAdapter.BotMessageHolder) {
            val itemView = holder.itemView
            // Starts the row one full root-view width to the left so it enters from off screen,
            // e.g. -1080 px on a 1080 px wide window.
            itemView.translationX = -itemView.rootView.width.toFloat()

            val animator = ObjectAnimator.ofFloat(itemView, "translationX", 0f)
            animator.duration = 300

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Animation started
                }

                // Reporting the add as finished when the animation ends or is cancelled lets
                // RecyclerView finish its bookkeeping and recycle the holder.
                override fun onAnimationEnd(animation: Animator) {
                    // Animation finished
                    dispatchAddFinished(holder)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Animation canceled
                    dispatchAddFinished(holder)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Animation repeated
                    dispatchAddFinished(holder)
                }
            })

            animator.start()
            // Returning true tells RecyclerView that this animator owns the add and will call
            // dispatchAddFinished itself.
            return true
        }
        return super.animateAdd(holder)
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.clearAnimation()
        super.endAnimation(item)
    }

    override fun endAnimations() {
        super.endAnimations()
    }
}
