package app.ota

import firmware.FirmwareDownloadCoroutine
import firmware.FwUpdateViewModel
import java.io.File

/**
 * Downloads the firmware image [imageType] ("A" or "B") for bottle hardware [hardware] into
 * [destination]; the result reaches [FwUpdateViewModel.downloadResult] as [fileName] (or an
 * error).
 */
fun FwUpdateViewModel.downloadFirmware(imageType: String, hardware: String, destination: File, fileName: String) =
    FirmwareDownloadCoroutine(this, imageType, hardware, destination, fileName).download()
