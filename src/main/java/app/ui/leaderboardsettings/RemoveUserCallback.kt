/*
 * Handles a tap on a participant. It always records the participant as the selection. Only for an
 * admin group does it open RemoveUserBottomSheet under the child fragment manager with the tag
 * remove_user.
 */
package app.ui.leaderboardsettings

import app.cyveto.ParticipantClickListener
import app.dto.LeaderboardParticipantDto
import com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment
import timber.log.Timber

class RemoveUserCallback(private val fragment: LeaderboardSettingsFragment) : ParticipantClickListener {

    override fun onUserSelected(participant: LeaderboardParticipantDto) {
        // Recorded before the admin check; RemoveUserCoroutine later reads this selection.
        fragment.viewModel.selectedUser = participant
        if (fragment.group.isAdmin) {
            Timber.e("is admin before showing remove user bottom sheet")
            val bottomSheet = RemoveUserBottomSheet()
            Timber.e("is admin while showing remove user bottom sheet")
            bottomSheet.show(fragment.childFragmentManager, "remove_user")
            Timber.e("is admin after showing remove user bottom sheet")
        }
    }
}
