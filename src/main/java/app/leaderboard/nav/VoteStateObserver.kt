package app.leaderboard.nav

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.bottle2.DialogHelper
import app.resource.getColor
import app.ui.ErrorBannerState
import app.util.setGone as gone
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment

/**
 * Drives the voting screen from vote results. Loading shows the loader and locks the button. Error
 * unlocks it and shows a dialog or a banner. Success leaves for the main leaderboard.
 */
class VoteStateObserver(private val fragment: LeaderboardVotingFragment) : Observer<Resource<Unit>?> {
    override fun onChanged(resource: Resource<Unit>?) {
        // A null value is ignored.
        resource?.let {
            when (resource.state) {
                // Loading is treated as in-flight here: the loader is shown and the button is
                // disabled and dimmed.
                ResourceState.Loading -> {
                    fragment.binding.loader.show()
                    fragment.binding.primaryButton.isEnabled = false
                    fragment.binding.primaryButton.setButtonTextColor(
                        getColor(R.color.color_white_transparent_42)
                    )
                }
                // Undoes what Loading did: the loader is hidden and the button is enabled with
                // colorPrimary text, then exactly one message is shown.
                ResourceState.Error -> {
                    val errorMsg = fragment.getString(R.string.vote_leaderboard_error)
                    fragment.binding.loader.gone()
                    fragment.binding.primaryButton.isEnabled = true
                    fragment.binding.primaryButton.setButtonTextColor(
                        getColor(R.color.colorPrimary)
                    )

                    // Matched against exact strings from the failure. The two known errors each
                    // get a confirm dialog; a null failure or any other message falls to the
                    // banner built from vote_leaderboard_error.
                    when (resource.failure?.errorMessage) {
                        "LeaderboardNotFound" -> {
                            DialogHelper.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.oops), fragment.getString(R.string.no_longer_member))
                                .show()
                        }
                        "UserAlreadyVoted" -> {
                            DialogHelper.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.oops), fragment.getString(R.string.already_voted_leaderboard_error))
                                .show()
                        }
                        else -> fragment.notifyResource(
                            resource = resource,
                            state = ErrorBannerState(errorMsg)
                        )
                    }
                }
                // Success does not re-enable the button, because the screen navigates away right
                // after hiding the loader.
                ResourceState.Success -> {
                    fragment.binding.loader.gone()
                    fragment.navigationManager.navigate(R.id.action_leaderboardVotingFragment_to_leaderBoardFragmentMain)
                }
                else -> {}
            }
        }
    }
}
