/*
 * Invoked with the current BLE connection holder, it stores the holder on the firmware dialog,
 * checks the reported firmware and hardware versions, picks the firmware variant opposite to the
 * installed one and starts the download in the view model's coroutine scope. downloadResult is set
 * to loading first, and to failure if either version is null or empty.
 */
package app.ota

import androidx.lifecycle.viewModelScope
import app.logging.AnalyticsFeature
import app.logging.logError
import app.util.postFailure
import app.util.postLoading
import app.device.ConnectionHolder
import com.quavelio.HealthApplication
import kotlinx.coroutines.launch
import java.io.File

class FirmwareDownloadHandler(private val viewModel: FirmwareUpdateDialog) : (ConnectionHolder?) -> Unit {
    override fun invoke(connectionHolder: ConnectionHolder?) {

        // Assigned even when null, so the dialog's otaService is cleared when the connection goes
        // away.
        viewModel.otaService = connectionHolder

        connectionHolder?.let {

            viewModel.viewModel.apply {

                downloadResult.postLoading()
                val firmwareVersionString = it.firmwareVersion

                if (firmwareVersionString.isNullOrEmpty() || it.hardwareVersion.isNullOrEmpty()) {
                    viewModelScope.logError(
                        "Download firmware error: invalid firmware or hardware version",
                        AnalyticsFeature.BLE, AnalyticsFeature.OTA
                    )
                    downloadResult.postFailure()
                    return@let
                }

                val hardwareVersion = it.hardwareVersion

                // The update targets the variant that is not currently installed
                val currentVariant = if (firmwareVersionString.contains('A')) "A" else "B"
                // Example: firmware "2.1A" gives currentVariant "A", variant "B" and the cache
                // file "B_<hardware>.bin".
                val variant = if (currentVariant != "A") "A" else "B"

                val fileName = "${variant}_$hardwareVersion.bin"
                val firmwareFileName = File(HealthApplication.getInstance().cacheDir, fileName)

                viewModelScope.launch {
                    downloadFirmware(currentVariant, hardwareVersion, firmwareFileName, fileName)
                }
            }
        }
    }
}
