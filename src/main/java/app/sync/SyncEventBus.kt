package app.sync

import com.jakewharton.rxrelay2.PublishRelay as b_2
import timber.log.Timber as a_2

object SyncEventBus {
    @JvmField
    val bus: b_2<SyncEvent> = b_2.create()

    fun send(event: SyncEvent) {
        // Keeps the push token out of the log
        val logged = if (event is SyncEvent.RegisterToFcmEvent) "RegisterToFcmEvent" else event
        a_2.d("Sending event: $logged")
        // Only the log line hides the token; subscribers receive the full event.
        bus.accept(event)
    }

    /** The bus under the name its subscribers use. */
    val events get() = bus
}
