/*
 * Maps any duration to the ScanStopped event, ignoring its value.
 */
package app.ble

object DurationToState : (Long) -> Any {
    override fun invoke(duration: Long): Any = BleEvent.ScanStopped
}
