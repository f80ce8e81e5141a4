/*
 * Holds the BLE layer's whole mutable state: client readiness, scanning, the selected device and
 * its connection, password authorisation, the bottle transfer steps and timer, and the OTA and
 * blink flags. The defaults describe a client with nothing selected or connected. reset() drops
 * what belongs to the current device but keeps scan data and lastConnectedDevice. otaService is
 * worked out from isReadyForOTA and measurementDevice rather than stored. Each set function
 * assigns the property of the same name.
 */
package app.ble

import android.bluetooth.BluetoothGatt
import app.bottle.OffsetCumulative
import app.device.ConnectionHolder
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanResult
import java.util.Date

/**
 * Everything the BLE layer knows at one moment. BleClient's reducer works on a [copy] of the
 * previous state, with copies of its scan maps.
 */
data class BleState(
    var clientState: ClientState = ClientState.notReady,
    var enableConnect: Boolean = false,
    var autoConnectMacAddress: String = "",
    var isScanning: Versioned<Boolean> = Versioned(0L, false),
    var scanRetries: Int = 0,
    var enableContinuousScan: Boolean = false,
    var scanResults: HashMap<String, ScanResult> = hashMapOf(),
    var scanResultDates: HashMap<String, Date> = hashMapOf(),
    var isInDashboardScreen: Boolean = false,
    var selectedDevice: RxBleDevice? = null,
    var selectedDeviceName: String = "",
    var lastConnectedDevice: RxBleDevice? = null,
    var connectionState: ConnectionState = ConnectionState.disconnected,
    var bluetoothGatt: BluetoothGatt? = null,
    var measurementDevice: ConnectionHolder? = null,
    var authState: AuthState = AuthState.unauthorized,
    var isDefaultPassword: Boolean = false,
    var currentPassword: String = "",
    var transferState: TransferState = TransferState.ready,
    var isReading: Boolean = false,
    var timestamps: List<OffsetCumulative> = emptyList(),
    var consumedMl: Int? = null,
    var isTSCleared: Boolean = false,
    var timerState: TimerState = TimerState.idle,
    var isReadyForOTA: Boolean = false,
    var isReadyToBlink: Boolean = false
) {
    enum class ClientState {
        notReady, ready, bleNotAvailable, bleNotEnabled, locationPermissionNotGranted, locationNotEnabled
    }

    /**
     * A fresh state and reset() both start at disconnected.
     */
    enum class ConnectionState { disconnected, connecting, connected }

    /**
     * reset() returns to unauthorized and clears isDefaultPassword and currentPassword along with
     * it.
     */
    enum class AuthState { unauthorized, authorizing, updatingPassword, authorized }

    /** The steps of reading a bottle, in order, and of clearing its timestamps afterwards. */
    enum class TransferState {
        /**
         * InitTimestampMapper moves from initTimestamp to requestTimestamp whatever the write
         * returned.
         */
        ready, started, initTimestamp, requestTimestamp, readTimestamp, readCumulative, finished,
        /**
         * The two reset steps come after finished; ResetTimestampWriteMapper moves from the
         * written reset command to readResetTimestamp.
         */
        resetTimestamp, readResetTimestamp
    }

    /** The bottle's timer: [start] and [stop] are written once, [idle] keeps it alive. */
    enum class TimerState { start, stop, idle }

    /** The connected bottle while it is ready for a firmware update, otherwise null. */
    val otaService: ConnectionHolder? get() = if (isReadyForOTA) measurementDevice else null

    /** Drops the selected device and everything learnt over its connection. */
    fun reset() {
        // reset() leaves these untouched: client state, the connect and scan settings, scan
        // results, lastConnectedDevice, timestamps, consumedMl, isTSCleared and timerState.
        selectedDevice = null
        selectedDeviceName = ""
        connectionState = ConnectionState.disconnected
        bluetoothGatt = null
        // With measurementDevice null, otaService is null whatever isReadyForOTA holds.
        measurementDevice = null
        authState = AuthState.unauthorized
        isDefaultPassword = false
        currentPassword = ""
        // Back to the first transfer step, so a new read starts from ready.
        transferState = TransferState.ready
        isReading = false
        isReadyForOTA = false
        isReadyToBlink = false
    }

    @JvmName("updateEnableConnect")
    fun setEnableConnect(value: Boolean) { enableConnect = value }

    @JvmName("updateAutoConnectMacAddress")
    fun setAutoConnectMacAddress(value: String) { autoConnectMacAddress = value }

    fun setIsScanning(value: Versioned<Boolean>) { isScanning = value }

    @JvmName("updateScanResults")
    fun setScanResults(value: HashMap<String, ScanResult>) { scanResults = value }

    @JvmName("updateSelectedDevice")
    fun setSelectedDevice(value: RxBleDevice?) { selectedDevice = value }

    @JvmName("updateLastConnectedDevice")
    fun setLastConnectedDevice(value: RxBleDevice?) { lastConnectedDevice = value }

    @JvmName("updateConnectionState")
    fun setConnectionState(value: ConnectionState) { connectionState = value }

    @JvmName("updateBluetoothGatt")
    fun setBluetoothGatt(value: BluetoothGatt?) { bluetoothGatt = value }

    @JvmName("updateAuthState")
    fun setAuthState(value: AuthState) { authState = value }

    @JvmName("updateTransferState")
    fun setTransferState(value: TransferState) { transferState = value }

    fun setIsReading(value: Boolean) { isReading = value }

    @JvmName("updateTimestamps")
    fun setTimestamps(value: List<OffsetCumulative>) { timestamps = value }
}
