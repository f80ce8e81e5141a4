/*
 * Closed set of sync events: a push token registration or a date change.
 */
package app.sync

import org.joda.time.LocalDate

sealed class SyncEvent {

    data class RegisterToFcmEvent(val token: String) : SyncEvent()

    data class SetDate(val date: LocalDate, val withDay: Boolean) : SyncEvent()
}
