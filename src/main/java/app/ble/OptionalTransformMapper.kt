/*
 * Emits a scan interval provider versioned with the scanning flag's timestamp only while scanning
 * is true; a false or null flag yields None.
 */
package app.ble

import app.common.Optional
import app.resource.Version

val optionalTransformMapper: (BleState) -> Optional<Version<*>> = {
    val isScanning = it.isScanning
    if (isScanning.value == true) {
        val scanIsEnabled = ScanIntervalProvider(isScanning.value)
        Optional.Some(
            Version(
                isScanning.timeStamp,
                scanIsEnabled
            )
        )
    } else {
        Optional.None()
    }
}
