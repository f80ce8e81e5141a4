package app.ble

import java.util.UUID

object DeviceInfoReader : (mo.r0_2) -> qp.g_2<*> {
    override fun invoke(it: mo.r0_2): qp.g_2<*> {
        val firmwareReader = observeCharacteristic(it, "0002a26-0000-1000-8000-00805f9b34fb", "firmware version")
        val hardwareReader = observeCharacteristic(it, "0002a27-0000-1000-8000-00805f9b34fb", "hardware version")
        val uuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
        // Battery level is read directly, not through observeCharacteristic, with its own reader
        // and error handler.
        val batteryRead = eq.j_2(it.d(uuid), BatteryLevelReader)
        val batteryReader = eq.p_2(batteryRead, BatteryLevelErrorHandler)
        val zipper = wp.a_2.b_2(DeviceInfoCombiner(it))
        // Combines the three reads into a single result
        return eq.u_2(zipper, arrayOf<qp.r_2<*>>(firmwareReader, hardwareReader, batteryReader)).h()
    }
}
