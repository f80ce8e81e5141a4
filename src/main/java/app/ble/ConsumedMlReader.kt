package app.ble

import io.reactivex.Observable

/**
 * Reads the consumed ml from the bottle.
 *
 * @param it The connection to read from.
 * @return The event carrying the consumed ml, or an error event.
 */
object ConsumedMlReader : (DeviceConnection) -> Observable<*> {
    override fun invoke(it: DeviceConnection): Observable<*> {
        // Only the inner connection is used; failures become BleEvent.Error through
        // ErrorStateMapper.
        return it.connection.readTotalVolume().map(PairedBottleLogger)
            .onErrorResumeNext(ErrorStateMapper)
    }
}
