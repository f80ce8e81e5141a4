/*
 * Reacts to device authorization results. On success it passes a non-empty link URL and the
 * tracker type to MainActivity.onTrackerConnected, and resets sync when there is no usable URL. On
 * error it resets sync. If the resource still carries data, it then picks a message based on
 * whether the step was authorization and on the failure's error message, and shows an error
 * banner. Null resources and other states are ignored.
 */
package app.main

import androidx.lifecycle.Observer
import app.dto.DeviceAuthDto
import app.dto.DeviceSetupDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

class DeviceLinkObserver(private val activity: MainActivity) : Observer<Resource<DeviceAuthDto?>?> {
    override fun onChanged(t: Resource<DeviceAuthDto?>?) {
        t?.also { deviceAuthResource ->
            when (deviceAuthResource.state) {
                ResourceState.Success -> {
                    // A success is expected to carry data; a null payload throws here.
                    val deviceAuth = deviceAuthResource.data!!
                    // takeIf turns an empty string into null, so both "" and null take the reset
                    // branch.
                    val deviceLinkUrl = deviceAuth.url?.takeIf { it.isNotEmpty() }

                    if (deviceLinkUrl != null) {
                        val deviceSetupDto = DeviceSetupDto(healthTrackerType = deviceAuth.healthTrackerType, url = deviceLinkUrl)
                        activity.onTrackerConnected(deviceSetupDto)
                    } else {
                        activity.viewModel.resetSync()
                    }
                }
                ResourceState.Error -> {
                    activity.viewModel.resetSync()
                    // With no data there is no tracker type to name, so no banner is shown,
                    // although sync has already been reset.
                    deviceAuthResource.data?.let { deviceAuthFinal ->
                        val providerType = deviceAuthFinal.healthTrackerType
                        // Authorization failures map two known error messages to their own texts,
                        // and any other message gets a generic text naming the tracker. Link
                        // failures always use the link text.
                        val errorMessage = if (deviceAuthFinal.isAuth) {
                            when (deviceAuthResource.failure?.errorMessage) {
                                "AccountAlreadyInUse" -> activity.getString(R.string.tracker_account_already_in_use)
                                "AuthorizeLimitReached" -> activity.getString(R.string.tracker_account_limit_reached)
                                else -> activity.getString(R.string.device_auth_error, providerType.getDisplayName())
                            }
                        } else {
                            activity.getString(R.string.device_link_error, providerType.getDisplayName())
                        }
                        activity.showErrorBanner(activity, deviceAuthResource, ErrorBannerState(errorMessage), null)
                    }
                }
                else -> {}
            }
        }
    }
}
