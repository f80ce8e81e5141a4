/*
 * Drives the pairing bottom sheet from a link Resource. Loading locks back navigation. Success
 * records the paired device and continues setup. Error restores the list UI and reports the
 * failure. On success, the MAC is stored in PrefsStore, the device is pushed as a BleClient
 * selection and pairingCompleted is set; BottleStateHandler reads that flag to offer the
 * notification dialog.
 */
package pairing

import app.domain.AnalyticsEvent
import app.domain.SubscriptionType
import app.ui.ErrorBannerState
import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.R
import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import app.dto.SwbLinkDto
import app.resource.Resource
import app.resource.ResourceState
import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore

/**
 * Handles pairing state changes (loading/success/error).
 * Error codes: "920" and "921" = already paired with another user, "923" = MAC mismatch.
 */
class PairingStateHandler(private val fragment: PairingBottomSheet) : (Resource<*>?) -> Unit {

    override fun invoke(value: Resource<*>?) {
        // Null emissions are ignored.
        if (value == null) return

        when (value.state) {
            ResourceState.Loading -> {
                // Back navigation stays disabled until the Error branch below, or a later handler,
                // re-enables it.
                fragment.setBackEnabled(false)
            }
            ResourceState.Success -> {
                // Success must carry SwbLinkDto data; null data or any other type throws.
                val wearableInfo = value.data!! as SwbLinkDto
                val subscription = wearableInfo.subscriptionDto
                // An active subscription selects the push-token registration at the end of this
                // branch instead of a plain token fetch.
                val isDenatureRole: Boolean = subscription.isActive
                val mainViewModel = fragment.mainViewModel
                if (!isDenatureRole) {
                    SubscriptionType.None.value
                }
                fragment.pairingListener.onBottlePaired()
                AnalyticsLogger.logEvent(
                    AnalyticsEvent.PairedBottle.description,
                    mapOf("source" to fragment.source.description)
                )
                val pairedDevice = wearableInfo.pairedDevice
                // The paired device must have a MAC; a null one throws before anything is stored.
                PrefsStore.setDeviceAddress(
                    pairedDevice.device.macAddress!!,
                )
                BleClient.pushEvent(BleEvent.DeviceSelected(pairedDevice.device))
                // The sync button is only enabled here, never disabled; otherwise its state is
                // left as it was.
                if (wearableInfo.shouldSync) {
                    mainViewModel.setSyncButtonEnabled(true)
                }
                fragment.pairingCompleted = true

                val healthRepository = fragment.viewModel.healthRepository
                // Example: an active subscription calls registerPushToken(subscription), and an
                // inactive one calls fetchFcmToken(true).
                if (isDenatureRole) {
                    healthRepository.registerPushToken(subscription)
                } else {
                    healthRepository.fetchFcmToken(true)
                }
            }
            ResourceState.Error -> {
                fragment.showLoading(false)
                // The closest device's status is refreshed and pairingStarted is cleared, so
                // ScanResultsUpdater resumes filling the list.
                val closestDeviceInfo = fragment.closestDevice
                fragment.updateClosestStatus(closestDeviceInfo.device.macAddress)
                fragment.pairingStarted = false
                fragment.setBackEnabled(true)
                val adapter = fragment.binding.itemList.adapter as ScanResultAdapter
                adapter.clearSelection()
                // The failure's errorMessage picks the feedback. "920" and "921" open a confirm
                // dialog. "923" shows the MAC error banner in the coordinator. Any other code, or
                // a null failure, shows the generic link error banner.
                when (value.failure?.errorMessage) {
                    "920", "921" -> {

                        DialogHelper.showConfirmDialog(
                            context = fragment.requireContext(),
                            title = fragment.getString(R.string.cannot_pair_bottle),
                            message = fragment.getString(R.string.swb_link_already_paired_with_another_user)
                        ).show()
                    }
                    "923" -> {
                        val mistmatch = fragment.getString(R.string.swb_link_mac_error)
                        fragment.showStatusView(value, ErrorBannerState(mistmatch), fragment.binding.coordinator)
                    }
                    else -> {
                        val linkError = fragment.getString(R.string.swb_link_error)
                        fragment.showStatusView(value, ErrorBannerState(linkError), fragment.binding.coordinator)
                    }
                }
            }
            else -> {}
        }
    }
}
