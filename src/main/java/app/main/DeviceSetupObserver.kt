/*
 * Handles the device setup result. Success passes the DeviceSetupDto to
 * MainActivity.onTrackerConnected. An error picks a message, resets sync and shows a banner. Null
 * resources and other states do nothing.
 */
package app.main

import androidx.lifecycle.Observer
import app.dto.DeviceSetupDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class DeviceSetupObserver(private val activity: MainActivity) : Observer<Resource<DeviceSetupDto>?> {
    override fun onChanged(t: Resource<DeviceSetupDto>?) {
        t?.also { deviceSetupResource ->
            when (deviceSetupResource.state) {
                ResourceState.Success -> {
                    activity.onTrackerConnected(deviceSetupResource.data!!)
                }
                ResourceState.Error -> {
                    // A SetupNotAllowed failure gets its own text. Every other error names the
                    // tracker through data!!, which throws if the error resource carries no data.
                    val errorMessage = if (deviceSetupResource.failure?.errorMessage == "SetupNotAllowed") {
                        activity.getString(R.string.huawei_under_maintenance)
                    } else {
                        activity.getString(R.string.device_setup_error, deviceSetupResource.data!!.healthTrackerType.getDisplayName())
                    }
                    activity.viewModel.resetSync()
                    activity.showErrorBanner(activity, deviceSetupResource, ErrorBannerState(errorMessage), null)
                }
                else -> {}
            }
        }
    }
}
