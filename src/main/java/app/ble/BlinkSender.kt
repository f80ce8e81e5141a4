/*
 * Sends the blink command over BLE: it logs the payload, writes it to the FFF7 characteristic,
 * passes the write result to a response reader and maps the outcome to a BleEvent, with error
 * handlers at both the write and mapping stages.
 */
package app.ble

import com.quavelio.HealthApplication
import da.ConnectionAction
import da.ConnectionParams
import java.util.Date
import java.util.UUID
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic
import timber.log.Timber
import io.reactivex.Observable

/**
 * Writes the blink command to the FFF7 characteristic and maps the outcome to events.
 */
object BlinkSender : (ConnectionAction) -> Observable<*> {
    override fun invoke(blink: ConnectionAction): Observable<*> {
        val blinks = ConnectionParams.BLINK
        val logger = Timber
        logger.i("sending blinks ${Date()}")
        val connection = blink.connection
        val payloadHex = blinks.toHexString()
        logLogic(HealthApplication.instance(), "Write BLINK: $payloadHex", AnalyticsFeature.BLE)
        // Timber.tag applies only to the next log call, so it is set right before the debug line.
        logger.tag("BLE")
        logger.d("FFF7 write payload is: $payloadHex}")
        val uuid = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")
        // The flatMap runs only after the write succeeds, and its reader is built on the same
        // connection.
        val write = connection.writeCharacteristic(uuid, blinks).flatMap(BlinkResponseReader2(connection))
        val observable = write.onErrorResumeNext(BlinkErrorHandler).toObservable()
        return observable.map<BleEvent>(BlinkResultMapper).onErrorResumeNext(BlinkErrorToFailure)
    }
}
