package app.ble

import mo.t0_2

/**
 * Chains device info discovery and DeviceConnector onto device.b(), passing OnConnectFailure last.
 */
val ConnectDevice = { device: t0_2 ->
    dq.i0_2(
        device.b()
            .l(DiscoverToDeviceInfo, Int.MAX_VALUE)
            .l(DeviceConnector(device), Int.MAX_VALUE)
            .p(ReadyToConnectedDevice),
        OnConnectFailure
    )
}
