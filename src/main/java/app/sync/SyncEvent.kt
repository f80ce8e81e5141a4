package app.sync

import org.joda.time.LocalDate as k_2

/**
 * Sealed, so a `when` over events must cover both cases.
 */
sealed class SyncEvent {

    data class RegisterToFcmEvent(val token: String) : SyncEvent()

    data class SetDate(val date: k_2, val withDay: Boolean) : SyncEvent()
}
