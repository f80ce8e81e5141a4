package com.quavelio.ui.dashboard

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.votedOnLeaderboard
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CelebrationTest : AppTest() {
    /** The celebration [tag] shown over the leaderboard, once its screen is up; a tap skips it. */
    private fun celebrated(activity: MainActivity, tag: String): DialogFragment {
        var shown: DialogFragment? = null
        Host.waitFor("the celebration $tag") {
            shown = Host.shown(activity).takeIf { it.isResumed }?.childFragmentManager?.findFragmentByTag(tag) as DialogFragment?
            shown?.view != null
        }
        return shown!!
    }

    private fun skip(activity: MainActivity, celebration: DialogFragment, tag: String) {
        celebration.requireView().performClick()
        Host.waitFor("$tag skipped") { Host.shown(activity).childFragmentManager.findFragmentByTag(tag) == null }
    }

    /**
     * The user votes with the company's group (its other voters have 3050 of the 5000 points it needs) and comes back
     * after earning 2000 points: a higher rank than the one kept from the last visit, and the group's target reached.
     */
    @Test
    fun aRankRiseAndUnlockedPrizesAreCelebratedAtTheNextVisitAndSkippedByATap() {
        Host.account("climb@example.com", "Secret123", enrolled = true)
        val activity = Host.votedOnLeaderboard("climb@example.com")
        // the rank of this visit (fifth, behind the four others) is kept in the app's database
        Host.waitFor("the rank kept") {
            kotlinx.coroutines.runBlocking { com.quavelio.data.room.HealthDatabase.getInstance(activity).rankDao().findItem(
                (Host.shown(activity) as com.quavelio.ui.leaderboard.LeaderBoardFragment).selectedGroupId ?: "") }?.rank == 5
        }

        Host.backend.award("climb@example.com", 2000, "activity")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)
        tabs.selectedItemId = R.id.profileFragment
        Host.shown(activity, R.id.profileFragment)
        tabs.selectedItemId = R.id.leaderBoardFragment

        val prizes = celebrated(activity, "prizes_unlocked")
        assertEquals("EXAMPLE", prizes.requireView().findViewById<TextView>(R.id.leaderboard_name).text.toString())
        skip(activity, prizes, "prizes_unlocked")
        val rank = celebrated(activity, "leaderboard_rank_update")
        val view = rank.requireView()
        assertEquals(listOf("01", "05"), listOf(R.id.upperRankingText, R.id.lowerRankingText).map { view.findViewById<TextView>(it).text.toString() })
        skip(activity, rank, "leaderboard_rank_update")
    }
}
