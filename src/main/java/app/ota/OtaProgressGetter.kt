/*
 * Maps a BleState to its isReadyForOTA value through one shared instance.
 */
package app.ota

import app.ble.BleState

class OtaProgressGetter : (BleState) -> Any? {
    override fun invoke(it: BleState): Any? {
        return it.isReadyForOTA
    }

    companion object {
        val instance = OtaProgressGetter()
    }
}
