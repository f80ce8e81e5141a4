/*
 * Reacts to tracker registration results on HealthTrackerFragment2 by updating the tracker list's
 * selection, analytics and error banners. Browser outcomes arrive as null values, and their code
 * is read from and reset on the view model. Success and Error both reset the device selection.
 * Error also restores the user's tracker before showing a message chosen from the returned
 * DeviceAuthDto.
 */
package app.healthtracker

import androidx.lifecycle.Observer
import app.auth.BrowserResultCode
import app.cyveto.HealthTrackerAdapter
import app.bottle2.AnalyticsLogger
import app.domain.AnalyticsEvent
import app.domain.HealthSource
import app.domain.ScreenName
import app.dto.DeviceAuthDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import com.quavelio.R

/**
 * Handles results of linking a tracker. A null value carries no request, only the browser outcome
 * stored on the view model. Loading, Success and Error are handled, and other states do nothing.
 */
class RegistrationStateObserver(private val fragment: HealthTrackerFragment2) : Observer<Resource<out Any>?> {
    override fun onChanged(resource: Resource<out Any>?) {
        if (resource == null) {
            fragment.apply {
                // Both UserCancelled and NoBrowser clear the list's selection to NONE. For
                // GOOGLE_FIT no banner is shown and the code is not set to NA.
                val resultCode = viewModel.browserResultCode
                if (resultCode == BrowserResultCode.UserCancelled.value) {
                    (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(HealthSource.NONE)
                    val tracker = selectedTracker
                    if (tracker != HealthSource.GOOGLE_FIT) {
                        val message = getString(R.string.device_setup_error, tracker.displayName)
                        SnackbarPresenter(this).show(binding.coordinatorLayout, ErrorBannerState(message))
                        // Setting NA stops the same banner from showing on the next null emission.
                        viewModel.browserResultCode = BrowserResultCode.NA.value
                    }
                } else if (resultCode == BrowserResultCode.NoBrowser.value) {
                    (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(HealthSource.NONE)
                    val tracker = selectedTracker
                    if (tracker != HealthSource.GOOGLE_FIT) {
                        SnackbarPresenter(this).show(binding.coordinatorLayout, ErrorBannerState(getString(R.string.no_browser_available)))
                        viewModel.browserResultCode = BrowserResultCode.NA.value
                    }
                }
            }
        } else {
            // also returns the resource, so only non-Loading values reach the ?: branch. Loading
            // reapplies the selected tracker's type.
            resource.takeIf {
                it.state == ResourceState.Loading
            }?.also {
                fragment.applyTrackerType(fragment.selectedTracker)
            } ?: fragment.apply {
                // Success data must be a DeviceAuthDto, since the cast throws otherwise. Only a
                // null or empty url leads to the adapter showing authData.healthTrackerType and to
                // PairedTracker being logged, with Settings or Dashboard as source depending on
                // fromSettings. The fragment is then dismissed unless fromSettings is set.
                resource.takeIf {
                    it.state == ResourceState.Success
                }?.also { loading ->
                    (loading.data as DeviceAuthDto).let { authData ->
                        if (authData.url.isNullOrEmpty()) {
                            (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(authData.healthTrackerType)
                            val source = if (fromSettings) ScreenName.Settings.description else ScreenName.Dashboard.description
                            AnalyticsLogger.logEventWithDefaults(AnalyticsEvent.PairedTracker.description, mapOf("source" to source))
                            if (!fromSettings) {
                                dismiss()
                            }
                        }
                    }
                    // The selection is reset on every Success emission, whether or not the URL was
                    // empty.
                    resetDeviceSelection()
                } ?: resource.takeIf {
                    it.state == ResourceState.Error
                }?.also {
                    resetDeviceSelection()
                    // With null data, the Error case stops after resetting the selection.
                    resource.data?.also { data ->
                        applyUserTracker()
                        val authData = data as DeviceAuthDto
                        // An auth failure picks its text from failure.errorMessage. For example,
                        // AuthorizeLimitReached gives tracker_account_limit_reached, while an
                        // unmatched or null message gives device_auth_error with the tracker's
                        // name. A non-auth failure always gives device_link_error.
                        val message = when {
                            authData.isAuth -> {
                                when {
                                    resource.failure?.errorMessage == "AccountAlreadyInUse" -> getString(R.string.tracker_account_already_in_use)
                                    resource.failure?.errorMessage == "AuthorizeLimitReached" -> getString(R.string.tracker_account_limit_reached)
                                    else -> getString(R.string.device_auth_error, authData.healthTrackerType.displayName)
                                }
                            }

                            else -> getString(R.string.device_link_error, authData.healthTrackerType.displayName)
                        }
                        // dispatchResource gets the whole resource together with the banner, which
                        // is shown in the coordinator layout.
                        dispatchResource(
                            resource,
                            errorMessage = ErrorBannerState(message = message),
                            snackbar = binding.coordinatorLayout
                        )
                    }
                }
            }
        }
    }
}
