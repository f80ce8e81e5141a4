/*
 * Applies a message to ChatFragment the way AddMessageHandler does, except that it hands the
 * message to adapter.updateMessage instead of appending it, and does not scroll. It still
 * collapses the options panel, drops any failed message, clears loading and stops the Lottie view.
 * The message and binding must be non-null, or the !! casts throw.
 */
package app.chatui

import android.view.View
import com.quavelio.data.models.api.Message

class SubmitMessageHandler(val fragment: ChatFragment) : Function1<Message?, Unit> {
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
      // E.g. a 2000 px tall screen gives the list an 800 px minimum height.
      val minHeight = (displayMetrics.heightPixels / 2.5).toInt()
      listBinding.chatList.minimumHeight = minHeight
    }
    val adapter = chatFragment.chatAdapter
    adapter.removeFailedMessage()
    val inputBinding = chatFragment.binding!!
    inputBinding.valueFour.visibility = View.GONE
    adapter.updateMessage(message!!)
    chatFragment.setLoading(false)
    chatFragment.updateSendButton(false)
    val animationBinding = chatFragment.binding!!
    val lottieView = animationBinding.animationView
    lottieView.visibility = View.GONE
    lottieView.cancelAnimation()
    chatFragment.isDestroyed = true
  }
}
