/*
 * Handles each participants Resource for the leaderboard settings screen. A null resource or a
 * Loading state leaves the screen unchanged. Success sorts the data, fills the list, and updates
 * the participant count text and the view model's pageIndex. Error shows an error banner instead.
 */
package app.ui.leaderboardsettings

import app.dto.LeaderboardParticipantDto
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.util.postLoading
import com.quavelio.R
import app.cyveto.ParticipantAdapter as ParticipantsAdapter
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment

class ParticipantsStateListener(private val fragment: LeaderboardSettingsFragment) :
  (Resource<*>?) -> Unit {
  override fun invoke(resource: Resource<*>?) {
    with(fragment) {
      val state = resource?.state
      // A null resource or a Loading state changes nothing on screen.
      if (resource != null && state != ResourceState.Loading) {
        if (state == ResourceState.Success) {
          // data must be non-null here; a Success resource without data throws.
          @Suppress("UNCHECKED_CAST")
          val participants = (resource.data!! as Collection<LeaderboardParticipantDto>).toMutableList()
          // The arranged list is both submitted and counted, so the count text and pageIndex
          // always match what the adapter shows.
          val sortedParticipants = arrangeParticipants(participants)

          (fragment.binding.messageList.adapter as ParticipantsAdapter)
              .submitList(sortedParticipants)

          val participantCount = sortedParticipants.size
          // pageIndex is set to the number of participants loaded. For example, 12 participants
          // give pageIndex 12.
          getViewModel().pageIndex = participantCount

          // Exactly one participant uses the singular string. Any other count, zero included,
          // fills the plural string with the number.
          if (participantCount == 1) {
            fragment.binding.typingText.text = getString(R.string.one_participant)
          } else {
            fragment.binding.typingText.text = getString(
                R.string.several_participants, participantCount.toString()
            )
          }

          // Once the data has been shown, usersResult is passed to postLoading.
          getViewModel().usersResult.postLoading()
        } else if (state == ResourceState.Error) {
          // Any state other than Success, Error or Loading falls through both branches and does
          // nothing.
          val errorMessage = getString(R.string.get_leaderboard_participants_error)
          showResourceError(resource, ErrorBannerState(errorMessage))
        }
      }
    }

  }
}
