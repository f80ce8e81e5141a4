/*
 * Opens the leaderboard picker sheet on the fragment's child fragment manager under the
 * pick_leaderboard tag, with no arguments.
 */
package app.leaderboard

import com.quavelio.ui.leaderboard.LeaderBoardFragment
import kotlin.jvm.internal.Lambda
import leaderboard.picker.LeaderboardPickerSheet

internal class OpenPickLeaderboardAction(private val fragment: LeaderBoardFragment) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        LeaderboardPickerSheet()
            .show(fragment.childFragmentManager, "pick_leaderboard")
    }
}
