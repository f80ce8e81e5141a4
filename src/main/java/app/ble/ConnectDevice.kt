package app.ble

import com.polidea.rxandroidble2.RxBleDevice as t0_2

/**
 * Chains device info discovery and ConnectionStarter onto the connection, passing ConnectErrorToFailure last.
 */
val ConnectDevice = { device: t0_2 ->
    device.establishConnection(false)
        .flatMap(DeviceInfoReader)
        .flatMap(ConnectionStarter(device))
        .map(ConnectedHandler)
        .onErrorResumeNext(ConnectErrorToFailure)
}
