package galteren

import io.reactivex.rxjava3.functions.Consumer

/**
 * Class used in order to dismiss the [QrScannerFragment]
 * @property fragment [QrScannerFragment] - instance of the fragment
 *
 */
internal class DismissConsumer(private val fragment: QrScannerFragment) : Consumer<Unit> {
        override fun accept(value: Unit) {
            // Dismisses at once, without the cancel path and without animation.
            fragment.dismiss()
        }
    }
