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
    // Each kind casts target to one fixed type; a mismatched kind and target throws
    // ClassCastException.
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
          // sendQuestion runs before the connectivity check, so the check below only decides
          // whether the field is cleared.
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
            // Only Wi-Fi or cellular counts as online; an ethernet-only network returns here with
            // the text kept.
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
          // The typed text stays in the field while the adapter holds a failed message.
          if (!fragment.chatAdapter.hasFailedMessage()) {
            val clearBinding = fragment.binding!!
            clearBinding.inputField.setText("")
          }
        } else {
          val hintBinding = fragment.binding!!
          // Blank or whitespace-only input sends nothing and makes valueFour visible (0 is
          // View.VISIBLE).
          hintBinding.valueFour.visibility = 0
        }
        val focusBinding = fragment.binding!!
        focusBinding.inputField.requestFocus()
        Unit
      }
      1 -> {
        val fragment = target as ResetPasswordFragment
        val navigationHelper = fragment.getNavigationHelper()
        val destinationId: Int? = R.id.resetPassword
        val navController = navigationHelper.navController
        if (destinationId == null) {
          navController.p()
        } else if (navController.q(destinationId, true, false)) {
          navController.d()
        }
        Unit
      }
      2 -> {
        val activity = target as MainActivity
        val vm = activity.getMainViewModel()
        // Loading is posted before the coroutine starts; the subscription runs in viewModelScope
        // and is cancelled when the view model is cleared.
        postLoading(vm.loadingState)
        vm.viewModelScope.launch { vm.subscribeToBlueProgram() }
        Unit
      }
      3 -> {
        val fragment = target as NotificationScreenFragment
        fragment.getViewModel().fetchFcmToken(false)
        Unit
      }
      4 -> {
        val fragment = target as SigninFragment
        fragment.getSignInViewModel().handleClick()
        Unit
      }
      5 -> {
        val fragment = target as ActivitiesFragment
        fragment.getViewModel().loadActivities(0, true)
        Unit
      }
      6 -> {
        val dialog = target as com.google.android.material.datepicker.r_2
        dialog.r0.isEnabled = dialog.e0().G0()
        val tb = dialog.p0
        tb.toggle()
        // Any value other than 1 becomes 1; 1 becomes 0.
        dialog.e0 = if (dialog.e0 == 1) 0 else 1
        dialog.i0(dialog.p0)
        dialog.h0()
        Unit
      }
      else -> {
        val layout = target as com.google.android.material.textfield.f_2
        val editText = layout.i
        // Any kind outside 0 to 6 lands here; nothing happens when i is null.
        if (editText != null) {
          editText.text?.clear()
          layout.q()
          Unit
        }
      }
    }
  }
}
