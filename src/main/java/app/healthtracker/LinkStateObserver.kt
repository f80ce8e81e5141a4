/*
 * Turns link results into HealthTrackerFragment UI changes. A null value carries only the browser
 * outcome kept on the view model. Loading shows the progress bar. Success hides it, logs
 * PairedTracker and navigates forward. Error only hides it.
 */
package app.healthtracker

import androidx.lifecycle.Observer
import app.auth.BrowserResultCode
import app.bottle2.AnalyticsLogger
import app.domain.AnalyticsEvent
import app.domain.HealthSource
import app.domain.ScreenName
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.util.setGone as gone
import app.util.setVisible as visiable
import com.quavelio.R
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment

class LinkStateObserver(private val fragment: HealthTrackerFragment) : Observer<Resource<out Any>?> {
    override fun onChanged(resource: Resource<out Any>?) {
        if (resource == null) {
            fragment.apply {
                if (mode != HealthSource.GOOGLE_FIT) {
                    // The code is kept as a raw value, so it is compared against each
                    // BrowserResultCode's value. Codes other than UserCancelled and NoBrowser show
                    // nothing.
                    val resultCode = viewModel.browserResultCode
                    if (resultCode == BrowserResultCode.UserCancelled.value) {
                        val message = getString(
                            R.string.device_setup_error,
                            mode.displayName
                        )
                        SnackbarPresenter(this).show(binding.snackbarLayout, ErrorBannerState(message))
                        // Resetting to NA means a later null emission does not show this banner
                        // again.
                        viewModel.browserResultCode = BrowserResultCode.NA.value
                    } else if (resultCode == BrowserResultCode.NoBrowser.value) {
                        SnackbarPresenter(this).show(binding.snackbarLayout, ErrorBannerState(getString(R.string.no_browser_available)))
                        viewModel.browserResultCode = BrowserResultCode.NA.value
                    }
                }
            }
        } else {
            // apply returns the non-null resource, so the ?: branch runs only when the state is
            // not Loading.
            resource.takeIf {
                it.state == ResourceState.Loading
            }?.apply {
                fragment.binding.progressBar.visiable()
            } ?: fragment.run {
                resource.takeIf {
                    it.state == ResourceState.Success
                }?.also {
                    // Success is treated as paired here: the event is logged with the Registration
                    // source and the screen moves on.
                    binding.progressBar.gone()
                    AnalyticsLogger.logEventWithDefaults(
                        AnalyticsEvent.PairedTracker.description, mapOf("source" to ScreenName.Registration.description)
                    )
                    navigateForward()
                } ?: resource.takeIf {
                    it.state == ResourceState.Error
                }?.apply {
                    binding.progressBar.gone()
                }
            }
        }
    }
}
