/*
 * Filters the leaderboard participant list as the user types in the search box. Each emitted value
 * is read as the current search text, and the participants come from the view model's usersResult.
 * The matching participants go through the fragment's arrangeParticipants, and the result is
 * submitted to the list adapter.
 */
package app.ui.leaderboardsettings

import app.dto.LeaderboardParticipantDto
import app.util.matchesSearch
import app.cyveto.ParticipantAdapter as ParticipantsAdapter
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class ParticipantSearchListener<T : Any>(private val fragment: LeaderboardSettingsFragment) : io.reactivex.rxjava3.functions.Consumer<T> {
  override fun accept(t: T) {
    with(fragment) {
      // The emitted value must be a CharSequence; any other type throws ClassCastException here.
      val text = t as CharSequence

      val writtenSoFar = text.toString()
      // If usersResult has no value or no data, filtering starts from an empty list, so the
      // adapter is given an empty list.
      @Suppress("UNCHECKED_CAST")
      var participants: MutableList<LeaderboardParticipantDto> =
          (getViewModel().usersResult.value?.data as List<LeaderboardParticipantDto>?)?.toMutableList()
              ?: ArrayList()
      // Keep only participants whose name matches the typed text
      if (!writtenSoFar.isBlank()) {
        // A participant with a null name never matches, because the comparison needs true and a
        // null name gives null.
        participants = participants.filter { it.name?.matchesSearch(writtenSoFar) == true }.toMutableList()
      }

      // Logs the search text at error level on every emission.
      timber.log.Timber.e(" text " + text)

      val sortedParticipants = arrangeParticipants(participants)
      (binding.messageList.adapter as ParticipantsAdapter)
          .submitList(sortedParticipants)
    }
  }
}
