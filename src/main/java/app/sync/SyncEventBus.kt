package app.sync

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

object SyncEventBus {
    @JvmField
    val bus: PublishRelay<SyncEvent> = PublishRelay.create()

    fun send(event: SyncEvent) {
        // Keeps the push token out of the log
        val logged = if (event is SyncEvent.RegisterToFcmEvent) "RegisterToFcmEvent" else event
        Timber.d("Sending event: $logged")
        // Only the log line hides the token; subscribers receive the full event.
        bus.accept(event)
    }

    /** The bus under the name its subscribers use. */
    val events get() = bus
}
