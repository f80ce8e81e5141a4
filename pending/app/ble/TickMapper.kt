package app.ble

import java.util.concurrent.TimeUnit

/**
 * The tick is passed as a count of seconds, and the result is mapped through DurationToState.
 */
internal val TickMapper = { tick: Long ->
    qp.g_2.y(tick, TimeUnit.SECONDS, cr.a_2.b)
        .p(DurationToState)
}
