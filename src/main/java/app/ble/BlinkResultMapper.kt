/*
 * Logs the blink outcome and always ends blinking by emitting BleEvent.Blinking(false).
 */
package app.ble

import timber.log.Timber
import java.util.Date

internal val BlinkResultMapper = { isSuccess: Boolean ->
    if (isSuccess) {
        Timber.i("blinking successful ${Date()}")
    } else {
        Timber.i("blinking unsuccessful")
    }
    BleEvent.Blinking(false)
}
