/*
 * Reacts to a chat response. Unless a message has failed or the options are open, it appends one
 * placeholder message when no message is flagged as an error. It shows valueThree while the
 * options are open during a load. When a message has failed, it scrolls to the end and ends the
 * waiting state.
 */
package app.chatui

import android.view.View
import com.quavelio.data.models.api.Message

internal class ChatResponseHandler(private val fragment: ChatFragment) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    val adapter = fragment.chatAdapter

    if (!adapter.hasFailedMessage() && fragment.binding.llOptionsContainer.visibility != View.VISIBLE) {
      val messages = adapter.messages
      val lastErrorIndex = messages.indexOfFirst { it.isError == true }

      // Append a placeholder message only when no message is flagged yet
      if (lastErrorIndex == -1) {
        messages.add(Message(null, null, null, "", null, null, null, null, true, true))
        adapter.notifyItemInserted(messages.lastIndex)
      }
    }

    if (fragment.binding.llOptionsContainer.visibility == View.VISIBLE && fragment.isLoadingChat == true) {

      fragment.binding.valueThree.visibility = View.VISIBLE
    }

    // This is checked again after the append, so the scroll targets the list's current last row.
    if (adapter.hasFailedMessage()) {
      val failedIndex = adapter.messages.lastIndex
      fragment.binding.chatList.scrollToPosition(failedIndex)

      fragment.apply {
        updateSendButton(false)
        setLoading(false)

        binding.animationView.visibility = View.GONE
        binding.animationView.cancelAnimation()
        isDestroyed = true
      }
    }
  }
}
