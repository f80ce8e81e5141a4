/*
 * Waits tick seconds on the computation scheduler, then maps the timer's emission through
 * DurationToState.
 */
package app.ble

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal val TickMapper = { tick: Long ->
    Observable.timer(tick, TimeUnit.SECONDS, Schedulers.computation())
        .map(DurationToState)
}
