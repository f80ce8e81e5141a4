package com.quavelio.ui.leaderboard

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.bottle2.PrefsStore
import backend.Leaderboards
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : AppTest() {
    private val leaderboards get() = Host.backend.feature(Leaderboards::class.java)

    private fun tap(button: View) = button.findViewById<View>(R.id.tvBtn).performClick()

    private fun texts(view: View) = ScreenTools.visibleTexts(view)

    /** Picks the first leaderboard on the voting screen and confirms; the ranking it leads to. */
    private fun vote(activity: androidx.fragment.app.FragmentActivity): View {
        tap(Host.shown(activity, R.id.leaderboardVotingFragment).findViewById(R.id.voteButton))
        Host.tapOk(ShadowDialog.getLatestDialog())
        return Host.shown(activity, R.id.leaderBoardFragmentMain)
    }

    private fun leaderboard(activity: androidx.fragment.app.FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as LeaderBoardFragment

    /** Opens the menu of the shown group and taps the item of [title]. */
    private fun menu(activity: androidx.fragment.app.FragmentActivity, title: String) {
        val fragment = leaderboard(activity)
        // the menu is made from the user's row of the ranking (OpenLeaderboardMenuAction): a tap before it loaded opens none
        Host.waitFor("the user's row") { fragment.userItem != null }
        fragment.requireView().findViewById<View>(R.id.leaderboardMenu).performClick()
        Host.waitFor("the menu") { fragment.childFragmentManager.findFragmentByTag("leaderboard_menu") != null }
        val list = (fragment.childFragmentManager.findFragmentByTag("leaderboard_menu") as DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.itemList)
        Host.waitFor("the menu items") { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == title }.performClick()
    }

    @Test
    fun theVoteIsCountedAndTheRankingFollowsThePoints() {
        Host.account("vote@example.com", "Secret123", enrolled = true)
        val activity = Host.signInToLeaderboard("vote@example.com", "Secret123")
        // the first visit explains how it works over the voting screen
        val how = Host.shown(activity, R.id.howItWorksFragment)
        Host.waitFor("the first rule") { "HIT THE TARGET" in texts(how) }
        activity.onBackPressedDispatcher.onBackPressed()
        val ranking = vote(activity)

        val fragment = leaderboard(activity)
        val rows = ranking.findViewById<RecyclerView>(R.id.leaderBoardRV).adapter as app.cyveto.LeaderboardAdapter
        Host.waitFor("the ranking") { rows.items.any { it?.nickname == "vote@example.com" } }
        assertEquals(fragment.selectedGroupId, leaderboards.votes()[PrefsStore.getUserId()])
        // the other participants' points are ahead of the new user's, whose rank the header shows
        val names = rows.items.map { it?.nickname }
        assertEquals(listOf("Maya", "Omar", "Lina", "Sami"), names.take(4))
        Host.waitFor("the user's rank") { "%02d".format(names.indexOf("vote@example.com") + 1) in texts(ranking) }
    }

    @Test
    fun aCreatedLeaderboardIsNamedPlayedAndLeft() {
        Host.account("maker@mail.test", "Secret123", enrolled = true)
        val activity = Host.signInToLeaderboard("maker@mail.test", "Secret123")
        // no group yet: the create screen
        val create = Host.shown(activity, R.id.createLeaderBoardFragment)
        tap(create.findViewById(R.id.rbCreate))
        val name = Host.shown(activity, R.id.createLeaderBoardNameFragment)
        name.findViewById<EditText>(R.id.leaderBoardNameEditText).setText("Walkers")
        Host.waitFor("the name taken") { name.findViewById<View>(R.id.rbCreate).isEnabled }
        tap(name.findViewById(R.id.rbCreate))
        val started = Host.shown(activity, R.id.GetStartedLeaderBoardFragment)
        assertEquals(listOf("Walkers"), leaderboards.groupsOf(PrefsStore.getUserId()!!))
        tap(started.findViewById(R.id.btnGetStarted))
        Host.shown(activity, R.id.howItWorksFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("Walkers" in texts(Host.shown(activity, R.id.leaderboardVotingFragment)))
        vote(activity)

        menu(activity, "Leaderboard settings")
        val settings = Host.shown(activity, R.id.leaderboardSettingsFragment)
        Host.waitFor("the group's settings") { "WALKERS" in texts(settings) }
        activity.onBackPressedDispatcher.onBackPressed()
        Host.shown(activity, R.id.leaderBoardFragmentMain)
        menu(activity, "Leave leaderboard")
        val fragment = leaderboard(activity)
        Host.waitFor("the leave sheet") { fragment.childFragmentManager.findFragmentByTag("leave_leaderboard") != null }
        val sheet = (fragment.childFragmentManager.findFragmentByTag("leave_leaderboard") as DialogFragment).requireDialog()
        assertTrue("You are the only member. Leaving deletes this leaderboard." in texts(sheet.window!!.decorView))
        sheet.findViewById<View>(R.id.btLeave).performClick()
        Host.waitFor("the group left") { leaderboards.groupsOf(PrefsStore.getUserId()!!).isEmpty() }
    }

    /** The round ends (the stand-in's scheduler step) after the user voted: the next visit of the tab sums it up. */
    @Test
    fun theEndedRoundsSummaryShowsAtTheNextVisit() {
        Host.account("round@example.com", "Secret123", enrolled = true)
        val activity = Host.signInToLeaderboard("round@example.com", "Secret123")
        Host.shown(activity, R.id.howItWorksFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        vote(activity)
        leaderboards.endRound()

        val tabs = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
        tabs.selectedItemId = R.id.profileFragment
        Host.shown(activity, R.id.profileFragment)
        tabs.selectedItemId = R.id.leaderBoardFragment
        Host.waitFor("the summary") { activity.supportFragmentManager.findFragmentByTag("leaderboard_summary") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("leaderboard_summary") as DialogFragment).requireDialog()
        // the ended round as the stand-in recorded it: the group voted for and the user's rank in it
        Host.waitFor("the round's result") { texts(sheet.window!!.decorView).containsAll(listOf("Example", "You")) }
    }
}
