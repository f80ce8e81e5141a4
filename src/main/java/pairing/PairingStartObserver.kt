package pairing

import com.quavelio.ui.pairing.view.PairingFragment
import app.util.setGone as gone
import app.util.ViewUtils.show

/**
 * Handles the start pairing event.
 * Sets pairingStarted flag, shows progress, hides the status text and starts pairing with the closest device.
 */
class PairingStartObserver(private val fragment : PairingFragment) : io.reactivex.rxjava3.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.apply {
            // Set before startPairing so scan updates stop rebuilding the list while the request
            // runs. Pairing targets closestDevice, not selectedDevice.
            pairingStarted = true
            with(binding2.pairingStatusView) {
                progressBar.show()
                tvPairingStatus.gone()
                tvPairingStatus.isEnabled = false
            }

            val device = closestDevice
            viewModel.link(device)
        }
    }
}
