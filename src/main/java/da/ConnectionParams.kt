package da

import com.polidea.rxandroidble2.RxBleConnection

/**
 * A bottle connection with the device information read right after connecting.
 */
data class ConnectionParams(
    val connection: RxBleConnection,
    val firmwareVersion: String,
    val hardwareVersion: String,
    val batteryLevel: Int
) {
    /**
     * This app's command codes for the bottle's command characteristics: INIT_TIMESTAMP, RESET_TIMESTAMP and
     * REQUEST_TIMESTAMP are written to FFF3 (transferTimestamp), BLINK to FFF7 (BlinkSender). Each is one distinct
     * byte; no other source in the project gives the bottle's own command bytes.
     */
    companion object {
        @JvmField val INIT_TIMESTAMP: ByteArray = byteArrayOf(0x01)
        @JvmField val RESET_TIMESTAMP: ByteArray = byteArrayOf(0x02)
        @JvmField val REQUEST_TIMESTAMP: ByteArray = byteArrayOf(0x03)
        @JvmField val BLINK: ByteArray = byteArrayOf(0x04)
    }
}
