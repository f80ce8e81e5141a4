/*
 * Handles unlink results on HealthTrackerFragment2 in two modes chosen by preferredTracker. When
 * it is not NONE, Loading locks the screen, Success unlocks it and clears preferredTracker, and
 * Error unlocks it and shows a banner with an action. When it is NONE, Success updates the list
 * and may link the selected tracker next. Error restores the user's tracker and reports the failed
 * unlink.
 */
package app.healthtracker

import androidx.lifecycle.Observer
import app.cyveto.HealthTrackerAdapter
import app.bottle2.PrefsStore
import app.device.ExternalDevice
import app.domain.HealthSource
import app.celebration.ClickHandler
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.setGone as gone
import app.util.ViewUtils.hide
import app.util.setVisible as visiable
import com.quavelio.R

class UnsubscribeStateObserver(private val fragment: HealthTrackerFragment2) : Observer<Resource<out Any>?> {
    override fun onChanged(resource: Resource<out Any>?) {
        resource?.takeIf {
            it.state == ResourceState.Loading
        }?.apply {
            // The image and list stay disabled, and the loading bar stays visible, until a Success
            // or Error emission arrives.
            if (fragment.preferredTracker != HealthSource.NONE) {
                with(fragment) {
                    binding.imageView.isEnabled = false
                    // Setting isCancelable to false keeps the fragment from being cancelled while
                    // the request runs.
                    isCancelable = false
                    binding.recyclerList.gone()
                    binding.loadingBar.visiable()
                }
            } else {
                // With no preferred tracker, Loading reapplies the tracker stored in PrefsStore.
                fragment.applyTrackerType(PrefsStore.healthTrackerType)
            }
        } ?: fragment.apply {
            resource?.takeIf {
                it.state == ResourceState.Success
            }?.also { loadingResource ->
                if (preferredTracker != HealthSource.NONE) {
                    binding.imageView.isEnabled = true
                    isCancelable = true
                    binding.recyclerList.visiable()
                    binding.loadingBar.hide()
                    (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(HealthSource.NONE)
                    // Clearing preferredTracker sends every later emission down the NONE branches.
                    preferredTracker = HealthSource.NONE
                } else {
                    // Success data must be the ExternalDevice that was unlinked, since the cast
                    // below throws otherwise.
                    resetDeviceSelection()
                    (loadingResource.data as ExternalDevice).also { device ->
                        // The unlink was part of a switch: link the selected tracker and clear the list's checks
                        if (device.linkAfterUnlink) {
                            // For example, a switch away from FITBIT arrives here with
                            // linkAfterUnlink true from DeviceTypeSelectedHandler. selectedTracker
                            // is linked, and below, the Fitbit nutrition prefs are cleared.
                            viewModel.linkDevice(
                                ExternalDevice(
                                    externalDeviceType = selectedTracker
                                )
                            )
                            val adapter = binding.recyclerList.adapter as HealthTrackerAdapter
                            adapter.selectedItems.forEach {
                                it.isChecked = false
                            }
                            // The checks were changed on the items directly, so the whole list is
                            // rebound to show them cleared.
                            adapter.notifyDataSetChanged()
                        } else {
                            (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(selectedTracker)
                        }

                        // Cleanup depends on the unlinked type, not on selectedTracker. HUAWEI
                        // sets neverShowTruSleep back to false, and FITBIT clears its nutrition
                        // prefs.
                        if (device.externalDeviceType == HealthSource.HUAWEI) {
                            PrefsStore.neverShowTruSleep = false
                        } else if (device.externalDeviceType == HealthSource.FITBIT) {
                            PrefsStore.clearFitbitNutritionPrefs()
                        }
                    }
                }
            } ?: resource?.takeIf {
                it.state == ResourceState.Error
            }?.also { errorResource ->
                if (preferredTracker != HealthSource.NONE) {
                    // Error undoes the Loading lock on the image and on cancelability and hides
                    // the loading bar. It then dispatches the force-unsubscribe banner.
                    binding.loadingBar.hide()
                    binding.imageView.isEnabled = true
                    isCancelable = true
                    dispatchResource(
                        errorResource,
                        errorMessage = ErrorBannerState(
                            message = getString(R.string.force_unsubscribe_huawei_error),
                            actionListener = ClickHandler(this, 2)
                        ),
                        snackbar = binding.coordinatorLayout
                    )
                } else {
                    resetDeviceSelection()
                    applyUserTracker()
                    // Error data must hold the ExternalDevice, since the !! and the cast throw
                    // otherwise. Its type supplies the tracker name in the message.
                    val message = getString(R.string.device_unlink_error, (errorResource.data!! as ExternalDevice).externalDeviceType.displayName)
                    dispatchResource(
                        errorResource,
                        errorMessage = ErrorBannerState(message = message),
                        snackbar = binding.coordinatorLayout
                    )
                }
            }
        }
    }
}
