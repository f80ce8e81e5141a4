package app.ble

import da.ConnectionParams
import da.ConnectionStateEvent
import java.util.UUID

/**
 * Maps the current smart bottle sync step to the BLE operation that performs it.
 *
 * @param sbState The connection together with the current sync step.
 * @return The events produced by the operation of that step.
 */
object BleStateMapper : (ConnectionStateEvent) -> qp.g_2<*> {
    override fun invoke(sbState: ConnectionStateEvent): qp.g_2<*> {
        val connection = sbState.connection
        // The when is an expression with no else, so every new SmartBottleState needs a branch
        // here.
        return when (sbState.state) {
            BleState.SmartBottleState.ready -> dq.r_2.a

            // No BLE operation here; it only emits a Reading event that moves the sync to
            // initTimestamp.
            BleState.SmartBottleState.started ->
                qp.g_2.o(BleEvent.Reading(BleState.SmartBottleState.initTimestamp))

            BleState.SmartBottleState.initTimestamp ->
                dq.i0_2(
                    writeCommand(connection, ConnectionParams.INIT_TIMESTAMP).p(InitTimestampMapper),
                    InitTimestampErrorMapper,
                )

            BleState.SmartBottleState.resetTimestamp ->
                dq.i0_2(
                    writeCommand(connection, ConnectionParams.RESET_TIMESTAMP).p(ResetTimestampWriteMapper),
                    ResetTimestampWriteErrorMapper,
                )

            // Reads FFF3 and checks the reset with ResetTimestampParser; a failed read becomes
            // false before the result is mapped.
            BleState.SmartBottleState.readResetTimestamp -> {
                val uuid = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
                val read = eq.n_2(connection.d(uuid), ResetTimestampParser)
                val cleared = eq.p_2(read, ResetTimestampErrorHandler).h()
                dq.i0_2(cleared.p(ResetTimestampResultMapper), ResetTimestampReadErrorMapper)
            }

            BleState.SmartBottleState.requestTimestamp ->
                dq.i0_2(
                    writeCommand(connection, ConnectionParams.REQUEST_TIMESTAMP).p(RequestTimestampMapper),
                    RequestTimestampErrorMapper,
                )

            BleState.SmartBottleState.readTimestamp -> {
                // timestamps
                val uuid = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")
                // Each FFF4 payload is parsed by NotificationParser into one sorted list, or
                // nothing for an empty payload.
                val timestamps = connection.d(uuid).h().l(NotificationParser, Int.MAX_VALUE)
                val mapped = dq.i0_2(timestamps, TimestampReadErrorHandler).p(TimestampListMapper)
                dq.i0_2(mapped, TimestampErrorMapper)
            }

            // Uses the same readTotalVolume helper as ConsumedMlReader during pairing.
            BleState.SmartBottleState.readCumulative ->
                dq.i0_2(readTotalVolume(connection).p(CumulativeMapper), CumulativeErrorMapper)

            // No BLE operation; SyncFinished is emitted directly.
            BleState.SmartBottleState.finished -> qp.g_2.o(BleEvent.SyncFinished)
        }
    }
}
