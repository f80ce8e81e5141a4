/*
 * Maps a BleState to its measurementDevice through one shared instance.
 */
package app.ota

import app.ble.BleState

class OtaStatusGetter : (BleState) -> Any? {
    override fun invoke(it: BleState): Any? {
        return it.measurementDevice
    }

    companion object {
        val instance = OtaStatusGetter()
    }
}
