/*
 * Starts linking the fragment's current mode when a Unit event arrives, but only if
 * LinkUtils.checkSupportedLinks passes. GOOGLE_FIT first opens MobileTrackerBottomSheetFragment,
 * whose callback links the platform it is given. Any other mode is linked at once.
 */
package app.healthtracker

import app.bottle2.LinkUtils
import app.device.ExternalDevice
import app.domain.HealthSource
import com.quavelio.ui.healthTracker.view.HealthTrackerFragment
import io.reactivex.rxjava3.functions.Consumer

class ProgressDialogHandler(private val fragment: HealthTrackerFragment) : Consumer<Unit> {
    override fun accept(item: Unit) {
        if (LinkUtils.checkSupportedLinks(fragment.requireContext())) {
            val type = fragment.mode
            if (type == HealthSource.GOOGLE_FIT) {
                val callback: (HealthSource) -> Unit = { platform ->
                    fragment.viewModel.linkDevice(
                        ExternalDevice(
                            externalDeviceType = platform
                        )
                    )
                }
                MobileTrackerBottomSheetFragment().also {
                    // The callback and platform are set on class-level fields before show is
                    // called, not on the new instance itself.
                    MobileTrackerBottomSheetFragment.pendingCallback = callback
                    MobileTrackerBottomSheetFragment.selectedPlatform = type
                }.show(fragment.childFragmentManager, "this_mobile_healthtracker")
            } else {
                fragment.viewModel.linkDevice(
                    ExternalDevice(
                        externalDeviceType = fragment.mode
                    )
                )
            }
        }
    }
}
