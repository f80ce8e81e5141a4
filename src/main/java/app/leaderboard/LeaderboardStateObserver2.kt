/*
 * Reacts to the groups resource for the leaderboard screen. Loading shows a spinner only before
 * any group is chosen, and Error shows a banner that can fetch again. Success fills the header and
 * timer and copies response values into fragment fields that the other leaderboard observers read
 * later. It then picks the group to show and routes the user: the selected group is posted if they
 * voted, otherwise they go to voting, and with no groups they go to creating a leaderboard.
 */
package app.leaderboard

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.common.getBoolean
import app.dto.GroupsDto
import app.logging.Logger
import app.logging.logApiCall
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils.hide
import app.util.setTextSafe
import app.util.ViewUtils.show
import app.ui.ErrorBannerState
import app.leaderboard.celebration.PrizesUnlockedFragment
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import java.time.Instant
import java.util.concurrent.TimeUnit
import app.domain.ActionCode
import app.domain.containsAction

class LeaderboardStateObserver2(private val fragment: LeaderBoardFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val groupsResource = it as Resource<*>? ?: return
        when (groupsResource.state) {
            ResourceState.Loading -> {
                // During a refresh with a group already chosen, the current header and list stay
                // on screen instead of the spinner.
                if (fragment.selectedGroupId == null) {
                    fragment.binding.progressBar.show()
                    fragment.binding.header.root.hide()
                    fragment.binding.leaderboardList.root.hide()
                    fragment.binding.infoCard.root.hide()
                }
            }

            ResourceState.Success -> {
                val groupsDto: GroupsDto = groupsResource.data as GroupsDto

                // The list is sorted by ItemComparator using case-insensitive string order, and
                // this sorted list is the one marked selected and stored in the view model.
                val groups = (groupsDto.groups as MutableList<GroupLeaderboardItem>)
                    .sortedWith(ItemComparator(String.CASE_INSENSITIVE_ORDER))
                // The fields are filled as they are named here: score receives the prize
                // percentage, rank the compensation points, previousRank the round number,
                // emptyText the round duration and emptyGroupText the required user count.
                fragment.score = groupsDto.prizePercentage

                fragment.rank = groupsDto.compensationPoints
                val roundNumber: Int = groupsDto.roundNumber
                fragment.previousRank = roundNumber
                fragment.emptyText = groupsDto.roundDuration.toString()
                fragment.emptyGroupText = groupsDto.requiredUsers.toString()

                fragment.binding.header.roundNumber.text =
                    fragment.getString(R.string.round_counter, roundNumber.toString())
                fragment.binding.header.roundNumber.setTextSafe(
                    fragment.getString(R.string.round_counter, roundNumber.toString())
                )
                fragment.binding.header.roundContainer.contentDescription =
                    fragment.getString(R.string.leaderboard_round_number_description, roundNumber.toString())
                fragment.userDelegate = groupsDto.prize.toPrizeTypeDto()
                Logger.debug("end date: ${groupsDto.endDate}")
                // This is the time in milliseconds until the round ends. An end 90,000 ms from now
                // starts the timer at 90,000, and an end already past gives a negative value.
                val timeRemaining =
                    groupsDto.endDate.time.minus(Instant.now().toEpochMilli())
                fragment.binding.header.timer.setTimerListener(LeaderBoardTimerCallback(fragment))
                fragment.binding.header.timer.setupTimer(timeRemaining)

                // Clears every flag, then marks only the first group of the sorted list; an empty
                // list leaves nothing selected.
                groups.onEachIndexed { i, it ->
                    it.selected = false
                }.firstOrNull()?.selected = true
                fragment.binding.progressBar.hide()
                fragment.binding.header.root.show()
                fragment.binding.leaderboardList.root.show()
                // The first and the voted group are taken in the server's order, not the sorted one
                val firstGroup = groupsDto.groups.firstOrNull()
                // True when a selected id exists but no listed group has it, and null when nothing
                // is selected yet; both lead into choosing a group below.
                val isGroupNotFound =
                    fragment.selectedGroupId?.let { selectedGroupId ->  groups.none { it.id == selectedGroupId } != false }
                // Both values come from the first group the user voted in, so with no such group
                // there is no celebration and the name is empty.
                val shouldShowCelebrationScreen =
                    groupsDto.groups.firstOrNull { it.voted }?.celebrationRequired == true
                val compensationGroupName = groupsDto.groups.firstOrNull { it.voted }?.name.orEmpty()
                // A selection that is still listed skips this block entirely, so nothing navigates
                // and the current group stays.
                if (firstGroup != null && (fragment.selectedGroupId == null || isGroupNotFound != false)) {
                    // Keep the stored group if it is still in the list, else fall back to the first one
                    fragment.selectedGroupId = PreferenceManager.getDefaultSharedPreferences(
                        HealthApplication.instance
                    ).getString("group_id", null).let {
                        // When the stored id matches no listed group, the first group of the
                        // server's list is used.
                        if (groups.none { group -> group.id == it }) {
                            firstGroup.id
                        } else {
                            it
                        }
                    }
                    fragment.leaderboardViewModel.groups = groups as MutableList<GroupLeaderboardItem>
                    val roundNum = groupsDto.roundNumber
                    Logger.debug("date: ${TimeUnit.MILLISECONDS.toDays(groupsDto.endDate.time - groupsDto.startDate.time)}")
                    // isBannerVisible is set after the summary check runs, so later successes on
                    // the same fragment skip it.
                    if (!fragment.isBannerVisible) {
                        fragment.logApiCall("Before calling  checkForSummary, number of groups from response: ${groupsDto.groups.size}, saved in viewModel: ${fragment.leaderboardViewModel.savedGroups.size}")
                        // A prize or compensation-points action shows the summary directly;
                        // otherwise checkForSummary decides, with an empty callback.
                        if (groupsDto.actions.containsAction(ActionCode.PrizeReceived) || groupsDto.actions.containsAction(ActionCode.CompensationPointsReceived)) {
                            fragment.groupViewModel.showSummary(groupsDto.actions)
                        } else {
                            fragment.groupViewModel.checkForSummary(groupsDto.actions) { }
                        }
                        fragment.isBannerVisible = true
                    }
                    if (groupsDto.hasVoted) {
                        val seenPrizes = HealthApplication.getBoolean(
                            "seen_prizes_unlocked",
                            false
                        )
                        if (shouldShowCelebrationScreen && !seenPrizes) {
                            // Converts the fraction to a truncated whole percent: 0.256 becomes
                            // 25, passed as "25", and a null score gives "0".
                            val compensationPercentage =
                                ((fragment.score ?: 0.0) * 100).toInt().toString()
                            val compensationPoint = fragment.rank?.toString() ?: ""
                            val prizeName = fragment.userDelegate?.name ?: ""
                            val prizesUnlockedFragment = PrizesUnlockedFragment()
                            prizesUnlockedFragment.arguments = Bundle().apply {
                                putString("group_name", compensationGroupName)
                                putString("compensation_percentage", compensationPercentage)
                                putString("compensation_points", compensationPoint)
                                putString("prize_name", prizeName)
                            }
                            prizesUnlockedFragment.show(fragment.childFragmentManager, "prizes_unlocked")
                        }
                        // Stores the current celebration flag rather than a plain true. Once the
                        // voted group no longer needs celebrating, the flag returns to false and a
                        // later celebration can show again.
                        PreferenceManager.getDefaultSharedPreferences(
                            HealthApplication.instance
                        ).edit().putBoolean("seen_prizes_unlocked", shouldShowCelebrationScreen)
                            .apply()
                        // Posts the group whose id was chosen above to selectedGroup.
                        fragment.leaderboardViewModel.selectedGroup.postValue(groups.firstOrNull { it.id == fragment.selectedGroupId }!!)

                    } else {
                        // Users who have not voted go to voting with the sorted groups, the round
                        // number, the end time in ms and the same text values used elsewhere.
                        val leaderBoard = ActionLeaderBoardToLeaderboardVoting(
                            groups.toTypedArray(),
                            roundNum,
                            groupsDto.endDate.time,
                            fragment.emptyText,
                            fragment.emptyGroupText,
                            fragment.rank?.toString() ?: "",
                            ((fragment.score ?: 0.0) * 100).toInt()
                                .toString(),
                            fragment.userDelegate?.name ?: "",
                        )
                        fragment.navigationManager.navigate(leaderBoard, R.id.leaderBoardFragment, true, true)
                    }
                } else if (firstGroup == null) {
                    // An empty group list leads to creating a leaderboard instead.
                    val action = LeaderBoardToCreateLeaderBoardArgs(
                        fragment.emptyText,
                        fragment.emptyGroupText,
                        fragment.rank?.toString() ?: "",
                        ((fragment.score ?: 0.0) * 100).toInt()
                            .toString(),
                        fragment.userDelegate?.name ?: ""
                    )
                    fragment.navigationManager.navigate(action, R.id.leaderBoardFragment, false, false)
                }
                // Resetting the event to null makes a later delivery stop at the null check at the
                // top, so this success is not handled twice.
                fragment.leaderboardViewModel.groupsEvent.postValue(null)
            }

            ResourceState.Error -> {
                fragment.binding.progressBar.hide()
                fragment.showError(
                    res = groupsResource,
                    errorBannerState = ErrorBannerState(
                        message = fragment.getString(R.string.get_leaderboard_list_error),
                        actionListener = {
                            fragment.fetchData()
                        }
                    )
                )
            }
        }
    }

}
