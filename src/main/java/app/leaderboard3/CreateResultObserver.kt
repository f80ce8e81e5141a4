/*
 * Reacts to the outcome of group creation on the name screen. Every non-null state disables the
 * back button. Loading does nothing more. Success builds navigation arguments from the created
 * item's share link and name plus this screen's arguments, then navigates. Error shows an error
 * banner. Null values are ignored, including the reset posted after success.
 */
package app.leaderboard3

import androidx.lifecycle.Observer
import app.leaderboard3.ActionCreateLeaderBoardNameFragmentToGetStartedLeaderBoardFragment as CreateLeaderBoardNameDirections
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class CreateResultObserver(
    private val fragment: CreateLeaderBoardNameFragment,
    private val roundConfig: CreateLeaderBoardNameFragmentArgs,
) : Observer<Resource<GroupLeaderboardItem>?> {
    override fun onChanged(value: Resource<GroupLeaderboardItem>?) {
        value?.let { resource ->
            with(resource) {
                when (state) {
                    ResourceState.Loading -> with(fragment.binding) { backButton.isEnabled = false }
                    ResourceState.Success -> {
                        with(fragment.binding) { backButton.isEnabled = false }

                        // Both the link and the name are null when the resource carries no data.
                        val (invitationLink, name) = with(resource.data) {
                            Pair(this?.buildShareLink(), this?.groupName)
                        }

                        val (fromLeaderboard, fromVoting) = with(roundConfig) {
                            Pair(fromLeaderboard, fromVoting)
                        }

                        val roundDuration = roundConfig.roundDuration
                        val minimumUsersNeeded = roundConfig.minimumUsersNeeded

                        val direction =
                            CreateLeaderBoardNameDirections(
                                invitationLink, name,
                                fromLeaderboard, roundDuration, minimumUsersNeeded
                            )
                        // fromLeaderboard is checked before fromVoting, so it wins when both are
                        // set. Each branch passes a different destination id as the second
                        // argument, and the create-leaderboard id is used when neither flag is
                        // set.
                        if (fromLeaderboard) {
                            fragment.navigationManager.navigate(direction, R.id.createLeaderBoardNameFragment, false, false)
                        } else if (fromVoting) {
                            fragment.navigationManager.navigate(direction, R.id.leaderboardVotingFragment, false, false)
                        } else {
                            fragment.navigationManager.navigate(direction, R.id.createLeaderBoardFragment, false, false)
                        }

                        // After navigating, result and title are reset to null. An observer that
                        // later receives these values skips them at the top, instead of repeating
                        // the navigation.
                        fragment.viewModel.resultLiveData.postValue(null)
                        fragment.viewModel.titleLiveData.postValue(null)
                    }
                    ResourceState.Error -> {
                        with(fragment.binding) { backButton.isEnabled = false }
                        // The banner text is fixed; the resource itself is handed to
                        // notifyResource with it.
                        val errorText = fragment.getString(R.string.create_leaderboard_error)
                        fragment.notifyResource(resource, ErrorBannerState(errorText))
                    }
                }
            }
        }
    }
}
