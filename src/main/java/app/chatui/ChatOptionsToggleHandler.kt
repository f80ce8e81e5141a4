/*
 * When the options are open and a chat is loading, only valueThree is shown. Otherwise valueFour
 * appears, the list jumps to its last message and the waiting state is torn down.
 */
package app.chatui

import android.view.View

internal class ChatOptionsToggleHandler(private val fragment: ChatFragment) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    if (fragment.binding.llOptionsContainer.visibility == View.VISIBLE && fragment.isLoadingChat == true) {

      fragment.binding.valueThree.visibility = View.VISIBLE
    } else {
      fragment.binding.valueFour.visibility = View.VISIBLE
      fragment.binding.chatList.scrollToPosition(fragment.chatAdapter.messages.lastIndex)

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
