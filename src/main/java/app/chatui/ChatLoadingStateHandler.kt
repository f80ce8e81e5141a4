/*
 * Puts the chat screen into its waiting state: it hides valueThree, plays the chatbot animation
 * and enables the send button. If the options container was open, it also collapses it and shrinks
 * the list's minimum height.
 */
package app.chatui

import android.view.View
import com.quavelio.R

internal class ChatLoadingStateHandler(private val fragment: ChatFragment) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    fragment.binding.apply {
      valueThree.visibility = View.GONE
      fragment.isDestroyed = false

      animationView.visibility = View.VISIBLE
      animationView.setAnimation(R.raw.chatbot_lottie)
      animationView.playAnimation()
    }

    fragment.apply {
      setLoading(false)
      updateSendButton(true)
    }

    if (fragment.binding.llOptionsContainer.visibility == View.VISIBLE) {
      fragment.binding.llOptionsContainer.visibility = View.GONE

      val displayMetrics =
          fragment.requireContext().resources.displayMetrics
      val screenHeight = displayMetrics.heightPixels
      // A 2000 px tall screen gives 800 px; toInt drops any fraction.
      val reducedHeight = (screenHeight / 2.5).toInt()

      fragment.binding.chatList.minimumHeight = reducedHeight
    }
  }
}
