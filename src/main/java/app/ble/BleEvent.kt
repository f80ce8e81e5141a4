/*
 * Defines each event the BLE layer passes around: scanning, connection, authorization, data
 * transfer, timer, client, OTA and lifecycle changes. They form one sealed hierarchy, so handlers
 * can match them exhaustively. Singleton objects mark events that carry nothing, and data classes
 * carry what changed. Several events override toString so that logs show different labels, hide
 * the password, or list scanned devices compactly.
 */
package app.ble

import android.bluetooth.BluetoothGatt
import app.bottle.OffsetCumulative
import app.device.ConnectionHolder
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult

sealed class BleEvent {
    // Scanning events
    object Starting : BleEvent()
    data class DevicesFound(val scanResults: List<ScanResult>) : BleEvent() {
        // Lists each device once, sorted
        override fun toString(): String {
            val builder = StringBuilder("[")
            // Reducing results to MAC addresses, removing duplicates and sorting means a device
            // seen in several scan results is listed once; for example, results for B, A, B print
            // as FoundDevices: [{ A }, { B }].
            val devices = scanResults.map { it.bleDevice.macAddress }.distinct().sorted()
            devices.forEachIndexed { index, device ->
                builder.append("{ $device }")
                // The separator goes only between entries, so a single device prints without a
                // trailing comma and an empty list prints FoundDevices: [].
                if (index < devices.size - 1) {
                    builder.append(", ")
                }
            }
            return "FoundDevices: " + builder.append("]")
        }
    }

    data class AutoConnectToggled(val enable: Boolean): BleEvent() {
        override fun toString(): String = "EnableOrDisableAutoConnect(enable=$enable)"
    }

    object ScanStopped : BleEvent()

    class ContinuousScanToggled() : BleEvent() {
        /**
         * All instances compare equal, so this event acts like a value with no fields even though
         * each use creates a new instance.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ContinuousScanToggled

        /**
         * A constant hash keeps hashing consistent with the equals above, since all instances are
         * equal.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "EnableOrDisableContinuousScan(enable=false)"
    }
    // Connection events

    data class DeviceSelected(val rxBleDevice: RxBleDevice) : BleEvent() {
        /**
         * The log line holds only the class name and the MAC address, not the whole device object.
         */
        override fun toString(): String = "${DeviceSelected::class.java.simpleName} ${rxBleDevice.macAddress}"
    }
    data class GattReceived(val bluetoothGatt: BluetoothGatt) : BleEvent() {
        override fun toString(): String = "GotBluetoothGatt(bluetoothGatt=$bluetoothGatt)"
    }
    object Disconnected : BleEvent()
    data class Connected(val measurementDevice: ConnectionHolder) : BleEvent()

    // Authorization and password events
    data class Authorizing(val authState: BleState.AuthState, val isDefaultPassword: Boolean) : BleEvent()
    /**
     * The password defaults to empty, which is the form ToggleStateMapper emits when it needs a
     * password entered.
     */
    data class PasswordEntered(val password: String = "") : BleEvent() {
        /**
         * The password is masked, so converting this event to a string never exposes it.
         */
        override fun toString(): String = "${PasswordEntered::class.java.simpleName}: ****"
    }

    // Data transfer events
    data class MilliliterRead(val consumedMl: Int) : BleEvent() {
        override fun toString(): String = "ReadConsumedMilliLiters(consumedMl=$consumedMl)"
    }
    /**
     * Both fields are optional; consumedMlMapper sets only consumedMl, leaving isTSCleared false.
     */
    data class ReadingFinished(val consumedMl: Int? = null, val isTSCleared: Boolean = false) : BleEvent() {
        override fun toString(): String = "FinishedReading(consumedMl=$consumedMl, isTSCleared=$isTSCleared)"
    }

    /**
     * Timestamps default to an empty list, so a status change can be sent without any readings.
     */
    data class Reading(val status: BleState.TransferState, val timestamps: List<OffsetCumulative> = emptyList()) : BleEvent()
    // Timer events
    data class TimerChanged(val timerState: BleState.TimerState) : BleEvent() {
        override fun toString(): String = "Timer(timerState=$timerState)"
    }
    data class ClientStateUpdated(val state: RxBleClient.State) : BleEvent() {
        override fun toString(): String = "BleClientStateUpdated(state=$state)"
    }
    data class ReadyForOta(val isReady: Boolean): BleEvent() {
        override fun toString(): String = "ReadyForOTA(isReady=$isReady)"
    }
    object Idle: BleEvent()

    object Paused : BleEvent()

    object Resumed : BleEvent()

    object Cancelled : BleEvent()

    object TimedOut : BleEvent()

    data class AppLifeCycle(val resumed: Boolean): BleEvent() {
        override fun toString(): String = "OnAppLifeCycle(resumed=$resumed)"
    }

    /**
     * throwableToError and throwableToErrorSecond create this event to turn a failure into a
     * normal event.
     */
    data class Error(val throwable: Throwable) : BleEvent()

    data class Blinking(val isReadyToBlink: Boolean) : BleEvent()

    data class ClientStateChanged(val state: RxBleClient.State) : BleEvent()

    data class ReconnectChanged(val enable: Boolean) : BleEvent()

    data class ScanChanged(val enable: Boolean) : BleEvent()

    object ScanInitiated : BleEvent()

    object DismissOTA : BleEvent()

    data class ResetTimestamp(val state: BleState.TransferState) : BleEvent()

    object SyncFinished : BleEvent()
}
