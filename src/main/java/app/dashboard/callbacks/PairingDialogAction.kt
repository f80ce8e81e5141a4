package app.dashboard.callbacks

import android.os.Bundle
import com.quavelio.ui.dashboard.view.DashboardFragment
import pairing.PairingBottomSheet

/** Shows the pairing bottom sheet, marked as not opened from settings. */
internal class PairingDialogAction(
    private val fragment: DashboardFragment
) : (() -> Unit) {

    /**
     * The sheet is tagged "pairing" in the dashboard's child fragment manager, so it is tied to
     * that fragment.
     */
    override fun invoke() {
        PairingBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean("from_settings", false)
            }
        }.show(fragment.childFragmentManager, "pairing")
    }
}
