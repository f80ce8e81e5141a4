/*
 * Logs any OTA error with its stack trace and, unless the error is a cancellation, sets the view
 * model's isDownloading to false.
 */
package app.ota

import com.quavelio.ble.oad.OtaCancelledException
import timber.log.Timber

class OtaErrorHandler(private val viewModel: FirmwareUpdateDialog) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.d("BLE_OTA error: ${e.stackTraceToString()}")
        if (e !is OtaCancelledException) {
            viewModel.viewModel.isDownloading.postValue(false)
        }
    }
}
