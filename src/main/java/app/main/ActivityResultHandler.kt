/*
 * Turns the result of a launched activity into MainActivity view-model updates. A cancelled result
 * and code 1013 both reset sync, record a browser result code and clear statusResult. Codes 1011
 * and 1012 read a tracker type and auth code from the returned intent, mark statusResult as
 * loading and launch a coroutine in viewModelScope. Any other code is only logged.
 */
package app.main

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.auth.BrowserResultCode
import app.logging.Logger
import app.device.ExternalDevice
import app.util.postLoading
import app.domain.HealthSource as HealthTrackerType
import com.quavelio.ui.main.MainActivity
import kotlinx.coroutines.launch

class ActivityResultHandler(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val resultCode = result.resultCode
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                Logger.log("onActivityResult cancelled")
                val viewModel = activity.viewModel
                val value = BrowserResultCode.UserCancelled.value
                // Sync is reset first, then the reason the flow ended is recorded, and
                // statusResult is set to null so its observers see no status.
                viewModel.resetSync()
                viewModel.browserResultCode = value
                viewModel.statusResult.value = null
            }

            // Both codes parse the intent the same way; only the view-model call launched
            // afterwards differs.
            1011, 1012 -> {
                val data = result.data
                // A result without an intent is ignored, and statusResult is left as it was.
                if (data != null) {
                    // Casting to a non-null type throws if TRACKER_TYPE is missing or is not a
                    // HealthTrackerType.
                    val providerType = data.getSerializableExtra("TRACKER_TYPE") as HealthTrackerType
                    val authCode = data.getStringExtra("AUTH_CODE")
                    val viewModel = activity.viewModel
                    val request = ExternalDevice(authCode, providerType)
                    // The loading state is posted before either coroutine starts.
                    viewModel.statusResult.postLoading()
                    if (resultCode == 1011) {
                        viewModel.viewModelScope.launch { viewModel.authorizeAndSubscribeToDevice(request) }
                    } else {
                        viewModel.viewModelScope.launch { viewModel.linkDevice(request) }
                    }
                }
            }

            // The authorization screen could not find a browser
            1013 -> {
                // This is the same reset sequence as cancellation, but it records NoBrowser
                // instead of UserCancelled.
                val viewModel = activity.viewModel
                val value = BrowserResultCode.NoBrowser.value
                viewModel.resetSync()
                viewModel.browserResultCode = value
                viewModel.statusResult.value = null
            }

            else -> Logger.log("onActivityResult error")
        }
    }

}
