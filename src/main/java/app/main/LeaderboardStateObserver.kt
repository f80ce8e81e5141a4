/*
 * Reacts to config results by running at most one follow-up on Success, then clears the config
 * result. The actions are checked in a fixed order. A summary request is handed to the view
 * model's checkForSummary. Otherwise a received prize shows a points or voucher celebration.
 * Otherwise compensation points show the points celebration.
 */
package app.main

import androidx.lifecycle.Observer
import app.domain.ActionCode
import app.domain.containsAction
import app.dto.GetConfigDto
import app.dto.RewardType
import app.leaderboard.celebration.PointsPrizeCelebrationFragment
import app.leaderboard.celebration.VoucherPrizeCelebrationScreen
import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.ui.main.MainActivity

class LeaderboardStateObserver(
    private val activity: MainActivity,
) : Observer<Resource<GetConfigDto>?> {
    override fun onChanged(resource: Resource<GetConfigDto>?) {
        if (resource != null) {
            // Loading and Error show nothing, but both still reach the reset at the end.
            if (resource.state != ResourceState.Loading) {
                if (resource.state == ResourceState.Error) {
                } else if (resource.state == ResourceState.Success) {
                    val actions = resource.data?.actions ?: emptyList()
                    // A Success resource is expected to carry data; a null here throws.
                    val data = resource.data!!

                    // Order matters here. If the actions hold both a summary request and a prize,
                    // only the summary path runs and no celebration is shown.
                    if (containsAction(
                            actions,
                            ActionCode.RequestLeaderboardSummary
                        )
                    ) {
                        activity.viewModels.checkForSummary(actions, data)
                    } else if (containsAction(actions, ActionCode.PrizeReceived)) {
                        val prize = data.prize.toPrize()
                        // Every reward type other than POINTS, unknown ones included, goes to the
                        // voucher screen.
                        if (prize.type == RewardType.POINTS) {
                            PointsPrizeCelebrationFragment.newInstance(
                                data.name,
                                data.roundNumber,
                                prize.value,
                                false
                            ).show(activity.supportFragmentManager, "points_celebration")
                        } else {
                            VoucherPrizeCelebrationScreen.Factory.newInstance(
                                data.name,
                                prize.name
                            ).show(activity.supportFragmentManager, "voucher_celebration")
                        }
                    } else if (containsAction(actions, ActionCode.CompensationPointsReceived)) {
                        // Reuses the points dialog and its tag, with compensationPoints as the
                        // amount instead of a prize value.
                        PointsPrizeCelebrationFragment.newInstance(
                            data.name,
                            data.roundNumber,
                            data.compensationPoints,
                            false
                        ).show(activity.supportFragmentManager, "points_celebration")
                    }
                }
            }

            // postValue hands the clear to the main thread, so it takes effect after this callback
            // returns, not during it.
            activity.viewModels.configResult.postValue(null)
        }
    }
}
