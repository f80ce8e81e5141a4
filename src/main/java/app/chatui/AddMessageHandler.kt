/*
 * Applies a newly arrived chat message to ChatFragment. It appends the message to the adapter's
 * list, scrolls to it, and resets the waiting state: loading off, updateSendButton(false), the
 * Lottie view hidden and stopped, and isDestroyed set to true. The message and the view binding
 * must both be non-null, or the !! casts throw.
 */
package app.chatui

import android.view.View
import com.quavelio.data.models.api.Message

class AddMessageHandler(val fragment: ChatFragment) : Function1<Message?, Unit> {
  override fun invoke(message: Message?) {
    val chatFragment = fragment
    val binding = chatFragment.binding!!
    binding.valueThree.visibility = View.GONE
    val optionsBinding = chatFragment.binding!!
    if (optionsBinding.llOptionsContainer.visibility == View.VISIBLE) {
      val hideOptionsBinding = chatFragment.binding!!
      hideOptionsBinding.llOptionsContainer.visibility = View.GONE
      val listBinding = chatFragment.binding!!
      val req = chatFragment.requireContext()
      val displayMetrics = req.resources.displayMetrics
      // Collapsing the options panel gives the list a minimum of 40% of the screen height, e.g. a
      // 2400 px tall screen gives 960 px.
      val minHeight = (displayMetrics.heightPixels / 2.5).toInt()
      listBinding.chatList.minimumHeight = minHeight
    }
    val adapter = chatFragment.chatAdapter
    adapter.removeFailedMessage()
    val inputBinding = chatFragment.binding!!
    inputBinding.valueFour.visibility = View.GONE
    val messages = adapter.messages
    messages.add(message!!)
    adapter.notifyItemInserted(messages.size - 1)
    chatFragment.scrollToLatest()
    chatFragment.setLoading(false)
    chatFragment.updateSendButton(false)
    val animationBinding = chatFragment.binding!!
    val lottieView = animationBinding.animationView
    lottieView.visibility = View.GONE
    lottieView.cancelAnimation()
    chatFragment.isDestroyed = true
  }
}
