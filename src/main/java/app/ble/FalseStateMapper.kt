package app.ble

/**
 * Maps any boolean value to a ReadyForOta(false) event.
 * @param readySuccess a boolean value
 * @return the ReadyForOta(false) event
 */
object FalseStateMapper : (Boolean) -> BleEvent {
    override fun invoke(readySuccess: Boolean): BleEvent {
        // Even a true input yields false.
        return BleEvent.ReadyForOta(false)
    }
}
