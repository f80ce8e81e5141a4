package app.healthtracker

import app.bottle2.LinkUtils
import app.bottle2.PrefsStore
import app.device.ExternalDevice
import app.domain.HealthSource

/**
 * Runs when the user picks a tracker. NONE means unlink the tracker stored in PrefsStore. Any
 * other choice means link it, unlinking the stored one first if there is one.
 */
class DeviceTypeSelectedHandler(private val fragment: HealthTrackerFragment2) : (HealthSource) -> Unit {
    override fun invoke(tracker: HealthSource) {
        fragment.apply {
            selectedTracker = tracker
            // selectedTracker is already updated even if the link step below is skipped.
            val prefTracker = PrefsStore.healthTrackerType
            // "No device" selected: unlink the currently linked tracker
            if (selectedTracker == HealthSource.NONE) {
                viewModel.unlinkDevice(
                    ExternalDevice(
                        externalDeviceType = prefTracker
                    )
                )
            } else {
                // Linking only proceeds when the device supports opening the links
                if (LinkUtils.checkSupportedLinks(requireContext())) {
                    if (prefTracker.isNone()) { // no tracker linked yet: link the selected one

                        viewModel.linkDevice(
                            ExternalDevice(
                                externalDeviceType = selectedTracker
                            )
                        )
                    } else { // a tracker is already linked: unlink it, then link the selected one
                        // linkAfterUnlink makes UnsubscribeStateObserver link selectedTracker once
                        // the unlink succeeds.
                        viewModel.unlinkDevice(
                            ExternalDevice(
                                externalDeviceType = prefTracker,
                                linkAfterUnlink = true
                            )
                        )
                    }
                }
            }
        }
    }
}
