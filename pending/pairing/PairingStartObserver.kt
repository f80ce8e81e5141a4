package pairing

import com.quavelio.ui.pairing.view.PairingFragment
import extensions.gone
import extensions.show

/**
 * Handles the start pairing event.
 * Sets pairingStarted flag, shows progress, hides the status text and starts pairing with the closest device.
 */
class PairingStartObserver(private val fragment : PairingFragment) : rq.b_2<Unit> {
    override fun c(t: Unit) {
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
            viewModel.startPairing(device)
        }
    }
}
