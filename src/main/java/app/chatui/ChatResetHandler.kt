/*
 * Rebuilds the chat after a reset. It collapses the options container, empties the adapter and
 * refills it from the given messages, then scrolls to the last one. It may trigger a header click
 * for pending input before ending the waiting state.
 */
package app.chatui

import android.view.View
import com.quavelio.data.models.api.Message

internal class ChatResetHandler(private val fragment: ChatFragment) : (List<Message>?) -> Unit {
  override fun invoke(messages: List<Message>?) {
    fragment.binding.valueThree.visibility = View.GONE

    if (fragment.binding.llOptionsContainer.visibility == View.VISIBLE) {
      fragment.binding.llOptionsContainer.visibility = View.GONE

      val displayMetrics = fragment.requireContext().resources.displayMetrics
      val screenHeight = displayMetrics.heightPixels
      val reducedHeight = (screenHeight / 2.5).toInt()

      fragment.binding.chatList.minimumHeight = reducedHeight
    }

    with(fragment.chatAdapter) {
      val size = this.messages.size
      this.messages.clear()
      // The size is read before clear() so the removal notification covers every old row.
      notifyItemRangeRemoved(0, size)
    }

    fragment.apply {
      updateSendButton(false)
      setLoading(false)
      binding.valueFour.visibility = View.GONE

      // A null list and an empty list both reach setupChatList as null.
      if (!messages.isNullOrEmpty()) {
        setupChatList(messages.toTypedArray())
      } else {
        setupChatList(null)
      }

      val lastIndex = chatAdapter.messages.size - 1

      if (lastIndex >= 0) {
        binding.chatList.scrollToPosition(lastIndex)
      }

      // The header click fires only for non-blank input while no refresh is underway; isRefreshing
      // is cleared afterwards either way.
      if (!binding.inputField.text.isNullOrBlank() && !fragment.isRefreshing) {

        fragment.setLoading(true)

        binding.apply {
          loadingBar.animate()
          headerLayout.performClick()
        }
      }

      fragment.isRefreshing = false

      binding.apply {
        animationView.visibility = View.GONE
        animationView.cancelAnimation()
      }

      isDestroyed = true
    }
  }
}
