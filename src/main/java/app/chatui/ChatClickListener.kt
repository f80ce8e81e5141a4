/*
 * Routes clicks from several screens through one View.OnClickListener. kind picks a branch, and
 * target is cast to that branch's type, so a mismatched pair throws ClassCastException on the
 * first click. Kind 0 sends the chat input. Kind 1 pops back past the reset-password destination.
 * Kinds 2 to 5 start view-model work. Kind 6 toggles a MaterialDatePicker's input-mode button, and
 * any other kind clears a TextInputLayout.
 */
package app.chatui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import com.quavelio.ui.main.MainActivity
import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import com.quavelio.ui.signIn.view.SigninFragment
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import kotlinx.coroutines.launch
import app.util.postLoading

// One listener type shared by several screens; kind selects which action runs.
class ChatClickListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val fragment = target as ChatFragment
        fragment.isRefreshing = false
        val binding = fragment.binding!!
        val text = binding.inputField.text
        if (!text.isNullOrBlank()) {
          fragment.isLoadingChat = true
          val inputBinding = fragment.binding!!
          val inputText = inputBinding.inputField.text.toString()
          // The question is sent before connectivity is checked, so the checks below only decide
          // whether the field is cleared, not whether sending happens.
          fragment.sendQuestion(inputText)
          val instance = HealthApplication.getInstance()
          val cm = instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          // Without a usable connection the input keeps its text and focus.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork ?: run {
              fragment.binding!!.inputField.requestFocus()
              return
            }
            val nc = cm.getNetworkCapabilities(activeNetwork) ?: run {
              fragment.binding!!.inputField.requestFocus()
              return
            }
            // A network with neither Wi-Fi nor cellular transport, e.g. one reporting only
            // Ethernet, counts as offline here.
            if (!nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
              fragment.binding!!.inputField.requestFocus()
              return
            }
          } else {
            val activeNetworkInfo = cm.activeNetworkInfo ?: run {
              fragment.binding!!.inputField.requestFocus()
              return
            }
            if (!activeNetworkInfo.isConnected) {
              fragment.binding!!.inputField.requestFocus()
              return
            }
          }
          // Text is cleared only when a usable connection was found and the adapter holds no
          // failed message; otherwise it stays in the field.
          if (!fragment.chatAdapter.hasFailedMessage()) {
            val clearBinding = fragment.binding!!
            clearBinding.inputField.setText("")
          }
        } else {
          // Blank or null input sends nothing. It only changes valueFour's visibility before focus
          // returns to the field.
          val hintBinding = fragment.binding!!
          hintBinding.valueFour.visibility = 0
        }
        val focusBinding = fragment.binding!!
        focusBinding.inputField.requestFocus()
        Unit
      }
      1 -> {
        val fragment = target as ResetPasswordFragment
        val navigationHelper = fragment.navigator
        val destinationId: Int? = R.id.resetPassword
        val navController = navigationHelper.navController
        // popBackStack(id, true, false) pops resetPassword and everything above it without saving
        // their state. If resetPassword is not on the stack, it returns false and changes nothing.
        if (destinationId == null) {
          navController.popBackStack()
        } else if (navController.popBackStack(destinationId, true, false)) {
          // popBackStack(id, inclusive, saveState) has already dispatched the destination change.
        }
        Unit
      }
      2 -> {
        val activity = target as MainActivity
        val vm = activity.mainViewModel
        // Loading is posted before the coroutine starts. subscribeToBlueProgram runs in
        // viewModelScope, so it is cancelled if the view model is cleared.
        postLoading(vm.loadingState)
        vm.viewModelScope.launch { vm.subscribeToBlueProgram() }
        Unit
      }
      3 -> {
        val fragment = target as NotificationScreenFragment
        fragment.viewModel.fetchFcmToken(false)
        Unit
      }
      4 -> {
        val fragment = target as SigninFragment
        fragment.signInViewModel.handleClick()
        Unit
      }
      5 -> {
        val fragment = target as ActivitiesFragment
        fragment.viewModel.loadActivities(forceRefresh = true)
        Unit
      }
      6 -> {
        val dialog = target as com.google.android.material.datepicker.MaterialDatePicker<*>
        // Confirm is enabled from the selection as it stands before the toggle; with no date
        // selected it stays disabled.
        dialog.requireView().findViewById<android.widget.Button>(R.id.confirm_button).isEnabled = dialog.selection != null
        val tb = dialog.requireView().findViewById<com.google.android.material.internal.CheckableImageButton>(R.id.mtrl_picker_header_toggle)
        tb.toggle()
        // Any value other than 1 becomes 1; 1 becomes 0.
        // (not reachable: the picker's input mode is private, getInputMode() only reads it)
        tb.contentDescription = tb.context.getString(if (tb.isChecked) R.string.mtrl_picker_toggle_to_calendar_input_mode else R.string.mtrl_picker_toggle_to_text_input_mode)
        // (not reachable: restarting the picker fragment in the new mode is private to MaterialDatePicker)
        Unit
      }
      else -> {
        // Any kind outside 0 to 6 lands here, e.g. 7 or -1. Without an attached editText the click
        // does nothing; otherwise the text is cleared and the end icon's drawable state is
        // refreshed.
        val layout = target as com.google.android.material.textfield.TextInputLayout
        val editText = layout.editText
        if (editText != null) {
          editText.text?.clear()
          layout.refreshEndIconDrawableState()
          Unit
        }
      }
    }
  }
}
