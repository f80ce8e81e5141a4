package app.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Chains device info discovery and ConnectionStarter onto the connection, passing ConnectErrorToFailure last.
 */
val ConnectDevice = { device: RxBleDevice ->
    device.establishConnection(false)
        .flatMap(DeviceInfoReader)
        .flatMap(ConnectionStarter(device))
        .map(ConnectedHandler)
        .onErrorResumeNext(ConnectErrorToFailure)
}
