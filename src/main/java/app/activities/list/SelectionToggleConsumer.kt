/*
 * On each click emission, toggles an event's like state: it notifies the listener, adjusts the
 * item's count and flag, and drives the row's animation.
 */
package app.activities.list

import app.dto.EventDto
import io.reactivex.rxjava3.functions.Consumer

class SelectionToggleConsumer(
    private val item: EventDto,
    private val binding: ActivityListAdapter.EventViewHolder,
    private val owner: ActivityListAdapter
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        // Taps are ignored while the animation plays, so a second tap cannot change the count
        // twice.
        if (binding.binding.animation.isAnimating) {
            return
        }

        binding.binding.animation.progress = 0.0f

        // An unlike rebinds the count at once; a like starts the animation instead of rebinding
        // here.
        if (item.isLiked) {
            owner.listener.onLikeChanged(item.id, false)
            item.likes = item.likes - 1
            item.isLiked = !item.isLiked
            binding.bindLikes(item, false)
        } else {
            owner.listener.onLikeChanged(item.id, true)
            item.likes = item.likes + 1
            binding.binding.animation.playAnimation()
            item.isLiked = !item.isLiked
        }
    }
}
