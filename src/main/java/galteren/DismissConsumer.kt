package galteren

import io.reactivex.rxjava3.functions.Consumer as b_2

/**
 * Class used in order to dismiss the [QrScannerFragment]
 * @property fragment [QrScannerFragment] - instance of the fragment
 *
 */
internal class DismissConsumer(private val fragment: QrScannerFragment) : b_2<Unit> {
        override fun accept(value: Unit) {
            // Dismisses at once, without the cancel path and without animation.
            fragment.dismiss()
        }
    }
