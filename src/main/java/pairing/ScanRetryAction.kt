package pairing

/**
 * Callback for the notification dialog.
 * Continues the flow unless scanRetries is set, then clears the pairing-completed flag.
 */
class ScanRetryAction(private val fragment: PairingBottomSheet) : () -> Unit {

    override fun invoke() {
        if (!fragment.scanRetries) {
            fragment.startScanRetry()
        }
        // Clearing the flag stops BottleStateHandler from showing this dialog again until the next
        // pairing succeeds.
        fragment.pairingCompleted = false
    }
}
