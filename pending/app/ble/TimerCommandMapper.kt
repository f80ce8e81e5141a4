package app.ble

import app.logging.AnalyticsFeature
import app.logging.logLogic
import com.quavelio.HealthApplication
import java.util.concurrent.TimeUnit

val timerCommandMapper: (ConnectionTimerState) -> qp.g_2<*> = {
    val c = it.connection
    when (it.timerState) {
        // Start and stop log first, then write, each with its own result and error mapper.
        BleState.TimerState.start -> {
            logLogic(HealthApplication.instance(), "writeTimer: start", AnalyticsFeature.BLE)
            dq.i0_2(
                writeFff2Command(c, byteArrayOf(-18, -18))
                    .p(StartTimerMapper),
                StartTimerErrorMapper
            )
        }
        BleState.TimerState.stop -> {
            logLogic(HealthApplication.instance(), "writeTimer: stop", AnalyticsFeature.BLE)
            dq.i0_2(
                writeFff2Command(c, byteArrayOf(-1, -1))
                    .p(StopTimerMapper),
                StopTimerErrorMapper
            )
        }
        // Idle writes nothing directly; each value from qp.g_2.n goes to TimerRetryFunction.
        BleState.TimerState.idle -> {
            qp.g_2.n(1L, 5L, TimeUnit.SECONDS, cr.a_2.b).x(TimerRetryFunction(c))
        }
    }
}
