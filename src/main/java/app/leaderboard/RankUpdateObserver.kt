/*
 * Handles the result of loading a saved rank for the selected group. It stores the fragment's
 * current rank through rankUpdate and, when that differs from the saved one and has not been shown
 * yet, opens the rank change screen once. The current rank comes from groupName, which
 * LeaderboardStateObserver sets while also clearing isCapturedRank on each leaderboard load.
 */
package app.leaderboard

import android.os.Bundle
import androidx.lifecycle.Observer
import app.leaderboard.animation.RankUpdateFragment
import app.resource.Resource
import app.resource.ResourceState
import app.util.formatTwoDigits
import app.util.postLoading
import com.quavelio.ui.leaderboard.LeaderBoardFragment
import rank.Rank

internal class RankUpdateObserver(
    private val fragment: LeaderBoardFragment
) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        resource?.let { res ->
            with(fragment) {
                when (res.state) {
                    // Loading needs no UI change.
                    ResourceState.Loading -> {
                    }
                    ResourceState.Success -> {
                        // Throws unless the Success state carries a Rank.
                        val saved = res.data as Rank
                        val groupId = selectedGroupId
                        val currentRank = groupName
                        val watched = isCapturedRank
                        timber.log.Timber.d("GroupId: ${groupId} ~> Current rank: $currentRank, Saved rank: ${saved.rank}, saw rank update? ${watched}")
                        val prev = currentRank
                        val curr = saved.rank.toString()
                        // Nothing is stored unless both a current rank and a group are known;
                        // prev.toInt throws NumberFormatException if groupName is not numeric.
                        if (prev != null &&
                            groupId != null) {
                            leaderboardViewModel.rankUpdate(
                                Rank(groupId, prev.toInt()))
                            // Example: current "5" against saved 7 stores rank 5 and opens the
                            // screen, while equal ranks store the value without opening it.
                            if (prev != curr && watched.not()) {
                                RankUpdateFragment().apply {
                                    arguments = Bundle().apply {
                                        putString(
                                            "NEW_RANK",
                                            prev.toInt().formatTwoDigits()
                                        )
                                        putString(
                                            "OLD_RANK",
                                            curr.toInt().formatTwoDigits(
                                            )
                                        )
                                    }
                                }.show(childFragmentManager, "leaderboard_rank_update")
                                // Set so later Success results do not reopen the screen until
                                // LeaderboardStateObserver clears it.
                                isCapturedRank = true
                            }
                        }
                        // Posted in every Success case, whether or not a rank was stored.
                        leaderboardViewModel.navigationEvent.postLoading()
                    }
                    // On Error the current rank is still stored when a group and rank are known,
                    // but no screen is shown and no navigation event is posted.
                    ResourceState.Error -> {
                        selectedGroupId?.let { id ->
                            groupName?.let { rank ->
                                leaderboardViewModel.rankUpdate(
                                    Rank(id, rank.toInt()))
                            }
                        }
                    }
                }
            }
        }
    }
}
