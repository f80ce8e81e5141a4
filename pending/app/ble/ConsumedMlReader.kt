package app.ble

/**
 * Reads the consumed ml from the bottle.
 *
 * @param it The connection to read from.
 * @return The event carrying the consumed ml, or an error event.
 */
object ConsumedMlReader : (PairingConnection) -> qp.g_2<*> {
    override fun invoke(it: PairingConnection): qp.g_2<*> {
        // Only the inner connection is used; failures become BleEvent.Error through
        // ErrorStateMapper.
        return dq.i0_2(
            readTotalVolume(it.connection).p(PairedBottleLogger),
            ErrorStateMapper,
        )
    }
}
