package app.ble

import com.quavelio.HealthApplication
import da.ConnectionAction
import da.ConnectionParams
import java.util.UUID
import app.util.toHexString
import app.logging.AnalyticsFeature
import app.logging.logLogic

/**
 * Writes the blink command to the FFF7 characteristic and maps the outcome to events.
 */
object BlinkSender : (ConnectionAction) -> qp.g_2<*> {
    /**
     * Always sends ConnectionParams.BLINK; the blink argument supplies only the connection.
     */
    override fun invoke(blink: ConnectionAction): qp.g_2<*> {
        val blinks = ConnectionParams.BLINK
        val logger = nt.a_2.a
        logger.e("sending blinks ${zs.b_2()}")
        val connection = blink.connection
        val payloadHex = blinks.toHexString()
        logLogic(HealthApplication.instance(), "Write BLINK: $payloadHex", AnalyticsFeature.BLE)
        logger.h("BLE")
        logger.a("FFF7 write payload is: $payloadHex}")
        // Fixed target: the command always goes to FFF7, whatever action is passed in.
        val uuid = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")
        val write = eq.j_2(connection.e(uuid, blinks), BlinkResponseReader2(connection))
        val observable = eq.p_2(write, BlinkErrorHandler).h()
        return dq.i0_2(observable.p(BlinkResultMapper), BlinkErrorStateMapper)
    }
}
