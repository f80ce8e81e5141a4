/*
 * Shows the previous-round summary sheet when a summary fetch succeeds. It may then stack a prize
 * or compensation celebration on top, chosen from the actions of the nested celebration object.
 * The sheet gets the round number as a string argument under "round_number". The celebration
 * choice mirrors the prize branch of the config observer but reads its name, round and points from
 * celebration rather than from the top-level data.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.Observer
import app.domain.ActionCode
import app.domain.containsAction
import app.dto.PreviousRoundDto
import app.dto.RewardType
import app.leaderboard.celebration.PointsPrizeCelebrationFragment
import app.leaderboard.celebration.VoucherPrizeCelebrationScreen
import app.logging.Logger
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.ui.main.MainActivity
import leaderboard.summary.SummaryBottomSheet

class LeaderboardSummaryObserver(private val activity: MainActivity) : Observer<Resource<PreviousRoundDto>?> {
    override fun onChanged(resource: Resource<PreviousRoundDto>?) {
        // Only the Success state shows anything; null and every other state do nothing here.
        if (resource != null && resource.state == ResourceState.Success) {
            Logger.info("Showing leaderboard summary")
            val data = resource.data
            // Logged before the sheet is shown, so this entry comes before anything the sheet
            // itself logs.
            activity.logApiCall(
                "Just Before showing summary",
                AnalyticsFeature.Leaderboard
            )
            // For example, round 7 is passed as "7". A null data object or round number uses the
            // elvis fallback instead.
            val roundNumber = data?.roundNumber?.toString() ?: ""
            val summaryBottomSheet = SummaryBottomSheet()
            summaryBottomSheet.arguments = Bundle().apply {
                putString("round_number", roundNumber)
            }
            summaryBottomSheet.show(
                activity.supportFragmentManager,
                "leaderboard_summary"
            )
            // Null data or a null celebration falls back to an empty action list.
            val prizeOrPointsEarnedActions = data?.celebration?.actions ?: emptyList()
            // A prize takes priority: compensation points are shown only when no PrizeReceived
            // action is present.
            if (containsAction(prizeOrPointsEarnedActions, ActionCode.PrizeReceived)) {
                // When the list came from data rather than from the empty fallback, data is
                // non-null here.
                val celebration = data!!.celebration
                val prize = celebration.prize.toPrize()
                // Every non-POINTS reward type is shown with the voucher screen.
                if (prize.type == RewardType.POINTS) {
                    PointsPrizeCelebrationFragment.newInstance(
                        celebration.name,
                        celebration.roundNumber,
                        prize.value,
                        false
                    ).show(activity.supportFragmentManager, "points_celebration")
                } else {
                    VoucherPrizeCelebrationScreen.Factory.newInstance(
                        celebration.name,
                        prize.name
                    ).show(activity.supportFragmentManager, "voucher_celebration")
                }
            } else if (containsAction(prizeOrPointsEarnedActions, ActionCode.CompensationPointsReceived)) {
                val celebration = data!!.celebration
                // Same points dialog and tag as the prize branch, with compensationPoints as the
                // amount.
                PointsPrizeCelebrationFragment.newInstance(
                    celebration.name,
                    celebration.roundNumber,
                    celebration.compensationPoints,
                    false
                ).show(activity.supportFragmentManager, "points_celebration")
            }
        }
    }
}
