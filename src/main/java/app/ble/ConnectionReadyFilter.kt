package app.ble

import app.bottle2.PrefsStore
import app.common.Optional

/**
 * Emits a value when scanning has found exactly one device while disconnected,
 * the dashboard flag is set and a device address is stored.
 */
object ConnectionReadyFilter : (BleState) -> Optional<Long> {

    override fun invoke(bleState: BleState): Optional<Long> {
        if (bleState.isScanning.value &&
            bleState.scanResults.size == 1 &&
            bleState.isInDashboardScreen &&
            bleState.connectionState == BleState.ConnectionState.disconnected &&
            PrefsStore.hasDeviceAddress()
        ) {
            return Optional.Some(1L)
        }
        return Optional.None()
    }
}
