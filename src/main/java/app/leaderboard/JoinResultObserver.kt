/*
 * Handles the result of joining a group. Null and Loading values are ignored. Success navigates to
 * the join screen with the group's id, name, round duration and required user count as strings.
 * Error shows either an already-a-member dialog or an error banner. Both finished cases post the
 * result LiveData back to loading, so a redelivered result hits the Loading check and is not
 * handled twice.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import app.ui.ErrorBannerState
import app.resource.Resource
import app.resource.ResourceState
import app.util.postLoading
import app.bottle2.DialogHelper
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.LeaderBoardFragment

class JoinResultObserver(private val fragment: LeaderBoardFragment) : Observer<Resource<GroupLeaderboardItem?>?> {
    override fun onChanged(value: Resource<GroupLeaderboardItem?>?) {
        value?.let { resource ->
            if (resource.state != ResourceState.Loading) {
                if (resource.state == ResourceState.Success) {
                    // A Success resource must carry the group item, because the !! throws when
                    // data is null.
                    fragment.navigationManager.navigateWithAnimations(
                        ActionLeaderBoardToJoinLeaderBoard(
                            resource.data!!.id,
                            resource.data.groupName,
                            resource.data.roundDuration.toString(),
                            resource.data.requiredUsers.toString()
                        ), R.id.leaderBoardFragment, false, false
                    )
                    // Marking the result as loading after navigating stops a re-attached observer
                    // from navigating again with the same group.
                    fragment.apply { groupViewModel.joinGroupResult.postLoading() }
                } else if (resource.state == ResourceState.Error) {
                    // The reset comes before the dialog or banner, so the error is shown only
                    // once.
                    fragment.apply { groupViewModel.joinGroupResult.postLoading() }
                    var errorText = fragment.getString(R.string.join_leaderboard_error)
                    val errorCode = resource.failure?.errorMessage
                    // Only this code gets a dialog instead of a banner. LinkInvalid keeps the
                    // banner but changes its text. Any other code, or a null failure, keeps the
                    // generic join error text.
                    if (errorCode == "UserAlreadyExistsInGroup") {
                        DialogHelper.showButtonDialog(fragment.requireContext(), fragment.getString(R.string.already_a_member_title), fragment.getString(R.string.already_a_member)).show()
                    } else {
                        if (errorCode == "LinkInvalid") {
                            errorText = fragment.getString(R.string.invalid_link_to_join)
                        }
                        fragment.notifyResource(resource, ErrorBannerState(message = errorText))
                    }
                }
            }
        }
    }
}
