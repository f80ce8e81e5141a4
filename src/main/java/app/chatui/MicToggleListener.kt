/*
 * Handles each mic-toggle emission for ChatFragment. Without RECORD_AUDIO it only asks for the
 * permission. Otherwise it flips isListening and starts or stops the fragment's speechRecognizer.
 */
package app.chatui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import androidx.core.widget.ImageViewCompat
import com.quavelio.R
import app.resource.ResourceUtils

class MicToggleListener(val fragment: ChatFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
  override fun accept(it: Unit) {
    val chatFragment = fragment
    // The request goes through the activity with request code 1, so the result reaches the
    // activity's callback. isListening is left unchanged, and the next emission checks the
    // permission again.
    if (androidx.core.content.ContextCompat.checkSelfPermission(chatFragment.requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      androidx.core.app.ActivityCompat.requestPermissions(
        chatFragment.requireActivity(),
        arrayOf(Manifest.permission.RECORD_AUDIO),
        1
      )
      return
    }
    // The tint is reset only when stopping; starting leaves it as is. With a null speechRecognizer
    // the flag still flips, but nothing is started or stopped.
    if (chatFragment.isListening) {
      chatFragment.isListening = false
      val binding = chatFragment.binding!!
      val defaultColor = ResourceUtils.getColor(R.color.mic_default)
      ImageViewCompat.setImageTintList(binding.iconOne, ColorStateList.valueOf(defaultColor))
      chatFragment.speechRecognizer?.stopListening()
    } else {
      chatFragment.isListening = true
      chatFragment.speechRecognizer?.startListening(chatFragment.recognizerIntent)
    }
  }
}
