package app.dashboard.callbacks

import galritia.GalriTiaBottomSheet
import com.quavelio.ui.dashboard.view.DashboardFragment

class OpenSpotDialogAction(val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        // Shows a new GalriTiaBottomSheet in the child fragment manager, tagged spot.
        GalriTiaBottomSheet().show(fragment.childFragmentManager, "spot")
    }
}
