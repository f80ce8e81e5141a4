package app.ble

import da.ConnectionParams
import app.device.DeviceSnapshot as ConnectionStateEvent
import java.util.UUID
import io.reactivex.Observable

/**
 * Maps the current smart bottle sync step to the BLE operation that performs it.
 *
 * @param sbState The connection together with the current sync step.
 * @return The events produced by the operation of that step.
 */
object BleStateMapper : (ConnectionStateEvent) -> Observable<*> {
    override fun invoke(sbState: ConnectionStateEvent): Observable<*> {
        val connection = sbState.connection
        // The when is an expression with no else, so every new TransferState needs a branch
        // here.
        return when (sbState.state) {
            BleState.TransferState.ready -> Observable.empty<BleEvent>()

            // No BLE operation here; it only emits a Reading event that moves the sync to
            // initTimestamp.
            BleState.TransferState.started ->
                Observable.just(BleEvent.Reading(BleState.TransferState.initTimestamp))

            BleState.TransferState.initTimestamp ->
                connection.transferTimestamp(ConnectionParams.INIT_TIMESTAMP).map(InitTimestampMapper)
                    .onErrorResumeNext(WrapWriteError)

            BleState.TransferState.resetTimestamp ->
                connection.transferTimestamp(ConnectionParams.RESET_TIMESTAMP).map(ResetTimestampWriteMapper)
                    .onErrorResumeNext(WrapWriteError)

            // Reads FFF3 and checks the reset with ResetTimestampParser; a failed read becomes
            // false before the result is mapped.
            BleState.TransferState.readResetTimestamp -> {
                val uuid = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb")
                val read = connection.readCharacteristic(uuid).map(ResetTimestampParser)
                val cleared = read.onErrorResumeNext(ResetTimestampErrorHandler).toObservable()
                cleared.map(BooleanEventMapper).onErrorResumeNext(WrapReadError)
            }

            BleState.TransferState.requestTimestamp ->
                connection.transferTimestamp(ConnectionParams.REQUEST_TIMESTAMP).map(TimestampRequestMapper)
                    .onErrorResumeNext(WrapWriteError)

            BleState.TransferState.readTimestamp -> {
                // timestamps
                val uuid = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb")
                // Each FFF4 payload is parsed by NotificationParser into one sorted list, or
                // nothing for an empty payload.
                val timestamps = connection.readCharacteristic(uuid).toObservable().flatMap(NotificationParser)
                val mapped = timestamps.doOnError(LogReadTimestampError).map<BleEvent>(CumulativeOffsetMapper)
                mapped.onErrorResumeNext(ReadErrorToFailure)
            }

            // Uses the same readTotalVolume helper as ConsumedMlReader during pairing.
            BleState.TransferState.readCumulative ->
                connection.readTotalVolume().map(consumedMlMapper).onErrorResumeNext(WrapReadError)

            // No BLE operation; SyncFinished is emitted directly.
            BleState.TransferState.finished -> Observable.just(BleEvent.SyncFinished)
        }
    }
}
