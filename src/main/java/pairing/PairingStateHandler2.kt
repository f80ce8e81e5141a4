/*
 * Drives the pairing screen from the states of the link request. Loading disables countText.
 * Success does several things: it stores the device address, publishes the device to BleClient,
 * logs analytics, saves or refreshes the subscription, and sets pairingStarted and resumed. Error
 * restores the closest-device view, sets linkAttempted and picks a dialog or banner from the
 * failure code. pairingStarted and linkAttempted are shared with ScanResultsHandler, which stops
 * updating the device list once either is set. A null resource is ignored.
 */
package pairing

import app.bottle2.AnalyticsLogger
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import app.ble.BleClient
import app.ble.BleEvent
import app.domain.AnalyticsEvent
import app.domain.ScreenName
import app.dto.SwbLinkDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.pairing.view.PairingFragment

class PairingStateHandler2(val fragment: PairingFragment) :
    Function1<Resource<SwbLinkDto?>?, Unit> {
    override fun invoke(value: Resource<SwbLinkDto?>?) {

        val resource = value ?: return

        when (resource.state) {
            ResourceState.Loading -> {
                // countText stays disabled while the request runs; both Success and Error enable
                // it again.
                fragment.binding.countText.isEnabled = false
            }

            ResourceState.Success -> {

                // The Success branch requires data; a Success resource without data throws here.
                val dto = resource.data!!

                fragment.binding.countText.isEnabled = true
                fragment.pairingListener.start()

                AnalyticsLogger.logEventWithDefaults(AnalyticsEvent.PairedBottle.description, mapOf(
                    "source" to ScreenName.Registration.description))

                val address = dto.bleDeviceModel.device.macAddress

                // ScanResultsHandler compares scanned addresses against this stored address to
                // mark a device as selected.
                PrefsStore.setDeviceAddress(address)
                BleClient.pushEvent(BleEvent.DeviceSelected(dto.bleDeviceModel.device))

                PairingFragment.showStatusView(fragment)

                if (dto.reEnabledWater) {
                    fragment.deviceViewModel.getProfile(true)
                }

                // Once pairingStarted is set, ScanResultsHandler stops redrawing the device list.
                fragment.pairingStarted = true
                // The let receiver is unused. An active subscription from the response is saved as
                // is; otherwise the repository is told to refresh subscriptions.
                fragment.viewModel.let {
                    if (dto.subscriptionDto.isActive) {
                        fragment.viewModel.healthRepository.saveSubscription(dto.subscriptionDto)
                    } else {
                        fragment.viewModel.healthRepository.refreshSubscriptions(true)
                    }
                }

                // Setting resumed lets NotificationPermissionHandler show the water notification
                // dialog on the next connected-device update.
                fragment.resumed = true
            }

            ResourceState.Error -> {
                fragment.binding.countText.isEnabled = true
                // The status view is rebuilt from the closestDevice that ScanResultsHandler last
                // chose.
                val address = fragment.closestDevice.device.macAddress
                PairingFragment.updateClosestDeviceState(fragment, address)
                PairingFragment.showStatusView(fragment)
                // linkAttempted freezes the scanned list in ScanResultsHandler, so the retry
                // action below works on the same closestDevice.
                fragment.linkAttempted = true
                // The failure's errorMessage carries a code; a null failure or an unlisted code
                // falls through to the generic error banner.
                val eventCode = resource.failure?.errorMessage
                when (eventCode) {
                    // The bottle is already paired with another user
                    "920", "921" -> {
                        val title = fragment.getString(
                            R.string.cannot_pair_bottle
                        )
                        val message = fragment.getString(
                            R.string.swb_link_already_paired_with_another_user
                        )
                        DialogHelper.showConfirmDialog(
                            fragment.requireContext(), title, message
                        ).show()
                    }
                    // The bottle's MAC address was rejected
                    "923" -> {
                        // For this code, the banner action finishes the whole activity instead of
                        // retrying.
                        val message = fragment.getString(
                            R.string.swb_link_mac_error
                        )
                        fragment.notifyResource(
                            resource,
                            ErrorBannerState(
                                message = message,
                                actionListener = {
                                    fragment.requireActivity().finish()
                                })
                        )
                    }
                    else -> {
                        val message = fragment.getString(
                            R.string.swb_link_error
                        )
                        fragment.notifyResource(
                            resource,
                            ErrorBannerState(
                                message = message,
                                actionListener = {
                                    if (fragment.closestDevice.selected) {
                                        // The retry links again only when closestDevice matched
                                        // the saved address; otherwise it just refreshes that
                                        // device's state.
                                        fragment.viewModel.apply {
                                            link(fragment.closestDevice)
                                        }
                                    } else {
                                        val address = fragment.closestDevice.device.macAddress
                                        PairingFragment.updateClosestDeviceState(fragment, address)
                                    }
                                })
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
