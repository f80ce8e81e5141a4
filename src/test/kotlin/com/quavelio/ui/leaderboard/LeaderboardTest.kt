/*
 * Exercises the leaderboard tab end to end against the backend at Host.backend. The tests read
 * that backend's Leaderboards feature for votes, group titles and round ends. Helpers do the
 * repeated steps: vote confirms the first group on the voting screen, leaderboard returns the
 * resumed LeaderBoardFragment from the nav host, menu opens the group menu once the user's row has
 * loaded and taps an item by title, rows gives the ranking adapter, and group creates and fills a
 * group through direct API calls. The tests combine these with accounts from Host.account, opened
 * links and the bottom navigation to cover voting, creating, renaming, leaving, invite links,
 * paging, previous rounds and kept ranks.
 */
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
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavelio.testing.call
import com.quavelio.testing.openLink
import com.quavelio.testing.token
import com.quavelio.testing.votedOnLeaderboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp") // a phone's screen: the ranking's list below the prizes banner
class LeaderboardTest : AppTest() {
    /**
     * A getter, so each use asks the current backend for the feature.
     */
    private val leaderboards get() = Host.backend.feature(Leaderboards::class.java)

    /**
     * Buttons here are compound views, so the click goes to their inner tvBtn.
     */
    private fun tap(button: View) = button.findViewById<View>(R.id.tvBtn).performClick()

    private fun texts(view: View) = ScreenTools.visibleTexts(view)

    /** Picks the first leaderboard on the voting screen and confirms; the ranking it leads to. */
    private fun vote(activity: androidx.fragment.app.FragmentActivity): View {
        // After the vote button, a confirmation dialog must be accepted before the ranking screen
        // is shown.
        tap(Host.shown(activity, R.id.leaderboardVotingFragment).findViewById(R.id.voteButton))
        Host.tapOk(ShadowDialog.getLatestDialog())
        return Host.shown(activity, R.id.leaderBoardFragmentMain)
    }

    /** The ranking screen, once shown (the tab's own destination or the one the voting leads to). */
    private fun leaderboard(activity: androidx.fragment.app.FragmentActivity): LeaderBoardFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The ranking is the nav host's primary navigation fragment, and it must be resumed before
        // its views are used.
        Host.waitFor("the ranking") { (host.childFragmentManager.primaryNavigationFragment as? LeaderBoardFragment)?.isResumed == true }
        return host.childFragmentManager.primaryNavigationFragment as LeaderBoardFragment
    }

    /** Opens the menu of the shown group and taps the item of [title]. */
    private fun menu(activity: androidx.fragment.app.FragmentActivity, title: String) {
        val fragment = leaderboard(activity)
        // the menu is made from the user's row of the ranking (OpenLeaderboardMenuAction): a tap before it loaded opens none
        Host.waitFor("the user's row") { fragment.userItem != null }
        fragment.requireView().findViewById<View>(R.id.leaderboardMenu).performClick()
        Host.waitFor("the menu") { fragment.childFragmentManager.findFragmentByTag("leaderboard_menu") != null }
        // The menu is a DialogFragment, and its item list lives in the dialog rather than in the
        // fragment's view.
        val list = (fragment.childFragmentManager.findFragmentByTag("leaderboard_menu") as DialogFragment)
            .requireDialog().findViewById<RecyclerView>(R.id.itemList)
        // The item whose title equals title must be the only one, since single throws on none or
        // several.
        Host.waitFor("the menu items") { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text == title }.performClick()
    }

    /**
     * The adapter's items may hold nulls, hence the ?. on nickname wherever they are read.
     */
    private fun rows(activity: androidx.fragment.app.FragmentActivity) =
        leaderboard(activity).requireView().findViewById<RecyclerView>(R.id.leaderBoardRV).adapter as app.cyveto.LeaderboardAdapter

    /** The user of [email] (an enrolled account) on the tab's first visit: past how it works, voted for the first group; the ranking. */
    private fun voted(email: String): androidx.fragment.app.FragmentActivity = Host.votedOnLeaderboard(email).also { activity ->
        Host.waitFor("the user's row") { rows(activity).items.any { it?.nickname == email } }
    }

    /** A group [owner] (an account) creates on the stand-in, which [members] join; the group as the stand-in answers it. */
    private fun group(owner: String, title: String, vararg members: String): JsonObject {
        // The group is created with the owner's token, and the answer is parsed as an object whose
        // id and groupCode the tests read.
        val group = JsonParser.parseString(Host.call("POST", "gamification/api/leaderboards", Host.token(owner), """{"title":"$title"}""")).asJsonObject
        // Each member joins with their own token, by the new group's id.
        members.forEach { Host.call("POST", "gamification/api/leaderboards/join", Host.token(it), """{"id":"${group["id"].asString}"}""") }
        return group
    }

    /** The app's share sheet, once started: the text it shares. */
    private fun shared(activity: androidx.fragment.app.FragmentActivity): String {
        var chooser: Intent? = null
        // The first activity started after the share is taken as the chooser.
        Host.waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The shared text is the EXTRA_TEXT of the intent wrapped in the chooser's EXTRA_INTENT.
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun theVoteIsCountedAndTheRankingFollowsThePoints() {
        Host.account("vote@example.com", "Secret123", enrolled = true)
        // The account is enrolled and has no group yet, so the tab opens on how it works over the
        // voting screen.
        val activity = Host.signInToLeaderboard("vote@example.com", "Secret123")
        // the first visit explains how it works over the voting screen
        val how = Host.shown(activity, R.id.howItWorksFragment)
        Host.waitFor("the first rule") { "HIT THE TARGET" in texts(how) }
        // Going back leaves how it works and shows the voting screen beneath it.
        activity.onBackPressedDispatcher.onBackPressed()
        val ranking = vote(activity)

        val fragment = leaderboard(activity)
        val rows = ranking.findViewById<RecyclerView>(R.id.leaderBoardRV).adapter as app.cyveto.LeaderboardAdapter
        Host.waitFor("the ranking") { rows.items.any { it?.nickname == "vote@example.com" } }
        // The backend's vote for this user id must be the group the ranking now shows.
        assertEquals(fragment.selectedGroupId, leaderboards.votes()[PrefsStore.getUserId()])
        // the other participants' points are ahead of the new user's, whose rank the header shows
        val names = rows.items.map { it?.nickname }
        // The four other participants lead in a fixed order.
        assertEquals(listOf("Maya", "Omar", "Lina", "Sami"), names.take(4))
        // The rank is shown as two digits: fifth is index 4, plus one, shown as 05.
        Host.waitFor("the user's rank") { "%02d".format(names.indexOf("vote@example.com") + 1) in texts(ranking) }
    }

    @Test
    fun aGroupPassedThroughAParcelKeepsItsIdAndName() {
        val group = com.quavelio.data.models.dto.GroupLeaderboardItem(isAdmin = true, groupCode = "abc").apply { id = "g1"; name = "Walkers" }
        val parcel = android.os.Parcel.obtain()
        // The group is written at flags 0 and read back from position 0 through CREATOR. The id
        // and name set in apply must come back as groupId and groupName.
        group.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = com.quavelio.data.models.dto.GroupLeaderboardItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf("g1", "Walkers"), listOf(restored.groupId, restored.groupName))
    }

    @Test
    fun aCreatedLeaderboardIsNamedPlayedRenamedAndLeft() {
        Host.account("maker@mail.test", "Secret123", enrolled = true)
        val activity = Host.signInToLeaderboard("maker@mail.test", "Secret123")
        // no group yet: the create screen
        val create = Host.shown(activity, R.id.createLeaderBoardFragment)
        tap(create.findViewById(R.id.rbCreate))
        val name = Host.shown(activity, R.id.createLeaderBoardNameFragment)
        name.findViewById<EditText>(R.id.leaderBoardNameEditText).setText("Walkers")
        // The create button enables only once a name is in the field.
        Host.waitFor("the name taken") { name.findViewById<View>(R.id.rbCreate).isEnabled }
        tap(name.findViewById(R.id.rbCreate))
        val started = Host.shown(activity, R.id.GetStartedLeaderBoardFragment)
        // The backend lists the new group under this user's id.
        assertEquals(listOf("Walkers"), leaderboards.groupsOf(PrefsStore.getUserId()!!))
        tap(started.findViewById(R.id.btnGetStarted))
        Host.shown(activity, R.id.howItWorksFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // After how it works, the voting screen offers the new group.
        assertTrue("Walkers" in texts(Host.shown(activity, R.id.leaderboardVotingFragment)))
        vote(activity)

        menu(activity, "Leaderboard settings")
        val settings = Host.shown(activity, R.id.leaderboardSettingsFragment)
        // The settings show the title in capitals.
        Host.waitFor("the group's settings") { "WALKERS" in texts(settings) }
        // renamed by its admin
        settings.findViewById<View>(R.id.editTitleButton).performClick()
        settings.findViewById<EditText>(R.id.leaderboardTitle).setText("Runners")
        settings.findViewById<View>(R.id.doneChangeTitleButton).performClick()
        // The backend holds the new title in lower case while the settings show it in capitals.
        Host.waitFor("the new name") { leaderboards.groupsOf(PrefsStore.getUserId()!!) == listOf("runners") && "RUNNERS" in texts(settings) }
        // The rename's progress bar must be hidden again.
        assertFalse(settings.findViewById<View>(R.id.changeNameProgressBar).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        Host.shown(activity, R.id.leaderBoardFragmentMain)
        menu(activity, "Leave leaderboard")
        val fragment = leaderboard(activity)
        Host.waitFor("the leave sheet") { fragment.childFragmentManager.findFragmentByTag("leave_leaderboard") != null }
        val sheet = (fragment.childFragmentManager.findFragmentByTag("leave_leaderboard") as DialogFragment).requireDialog()
        // As the only member, the user is warned that leaving deletes the group.
        assertTrue("You are the only member. Leaving deletes this leaderboard." in texts(sheet.window!!.decorView))
        sheet.findViewById<View>(R.id.btLeave).performClick()
        Host.waitFor("the group left") { leaderboards.groupsOf(PrefsStore.getUserId()!!).isEmpty() }
    }

    @Test
    fun aRefusedLeaveLeavesTheSheetUsable() {
        Host.account("stayer@mail.test", "Secret123", enrolled = true)
        Host.account("friend@mail.test", "Secret123")
        val group = group("stayer@mail.test", "Swimmers", "friend@mail.test")
        // With a second member in the group, leaving does not delete it.
        val activity = voted("stayer@mail.test")
        menu(activity, "Leave leaderboard")
        val fragment = leaderboard(activity)
        val leave = Host.sheet(fragment, "leave_leaderboard")
        val sheet = leave.requireDialog()
        // left meanwhile on another device: the sheet's own request is refused
        Host.call("PUT", "gamification/api/leaderboards/groups/leave", Host.token("stayer@mail.test"), """{"id":"${group["id"].asString}"}""")
        // The app's leave request comes after the direct one, so the backend refuses it.
        sheet.findViewById<View>(R.id.btLeave).performClick()
        Host.waitFor("the refusal") { activity.getString(R.string.leave_leaderboard_error) in texts(sheet.window!!.decorView) }
        // After the refusal the progress bar is hidden, and the sheet stays cancelable with Stay
        // enabled.
        assertFalse(sheet.findViewById<View>(R.id.progressBar).isShown)
        assertTrue(leave.isCancelable && sheet.findViewById<View>(R.id.btStay).isEnabled)
    }

    /** The round ends (the stand-in's scheduler step) after the user voted: the next visit of the tab sums it up. */
    @Test
    fun theEndedRoundsSummaryShowsAtTheNextVisit() {
        Host.account("round@example.com", "Secret123", enrolled = true)
        // the ranking loaded first: a load of the groups still on its way after the round's end would take its summary
        val activity = voted("round@example.com")
        // endRound closes the current round on the backend after the vote.
        leaderboards.endRound()

        val tabs = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
        // Switching to the profile tab and back counts as the next visit of the leaderboard tab.
        tabs.selectedItemId = R.id.profileFragment
        Host.shown(activity, R.id.profileFragment)
        tabs.selectedItemId = R.id.leaderBoardFragment
        // The summary sheet is added to the activity's fragment manager, not to the ranking
        // fragment's.
        Host.waitFor("the summary") { activity.supportFragmentManager.findFragmentByTag("leaderboard_summary") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("leaderboard_summary") as DialogFragment).requireDialog()
        // the ended round as the stand-in recorded it: the group voted for and the user's rank in it
        Host.waitFor("the round's result") { texts(sheet.window!!.decorView).containsAll(listOf("Example", "You")) }
        sheet.dismiss()
        // After the summary, the tab goes to the voting screen again, and vote picks the first
        // group.
        vote(activity)

        // the ended round from the group's menu
        menu(activity, activity.getString(R.string.view_previous_round))
        val fragment = leaderboard(activity)
        // The previous round's sheet is found under the ranking fragment's own tag.
        val previous = Host.sheet(fragment, fragment.tag!!).requireDialog().window!!.decorView
        val ranked = previous.findViewById<RecyclerView>(R.id.leaderBoardRV).adapter as app.cyveto.LeaderboardAdapter
        Host.waitFor("the previous round's ranking") { texts(previous).containsAll(listOf("Round 1", "Example", "You")) }
        // The ended round keeps its own ranking, with the same two participants first.
        assertEquals(listOf("Maya", "Omar"), ranked.items.take(2).map { it?.nickname })
    }

    @Test
    fun thePickerSwitchesBetweenTheUsersGroups() {
        Host.account("picker@example.com", "Secret123", enrolled = true)
        // A second group besides the one voted for, owned by the user alone.
        group("picker@example.com", "Runners")
        val activity = voted("picker@example.com")
        val fragment = leaderboard(activity)
        fragment.requireView().findViewById<View>(R.id.leaderboardName).performClick()
        val list = Host.sheet(fragment, "pick_leaderboard").requireDialog().findViewById<RecyclerView>(R.id.leaderboards)
        // Two rows are expected: the voted group and Runners.
        Host.waitFor("the user's groups") { list.childCount == 2 }
        (0 until list.childCount).map(list::getChildAt).single { it.findViewById<TextView>(R.id.leaderboardName).text == "Runners" }.performClick()
        // Runners has only its owner, so its ranking holds one name.
        Host.waitFor("the other group's ranking") { rows(activity).items.map { it?.nickname } == listOf("picker@example.com") }
        assertTrue("Runners" in texts(fragment.requireView()))
    }

    @Test
    fun theMenuSharesTheInviteLinkAndInvalidatesIt() {
        Host.account("linker@mail.test", "Secret123", enrolled = true)
        // The invite code comes from the create answer.
        val code = group("linker@mail.test", "Hikers")["groupCode"].asString
        val activity = voted("linker@mail.test")
        menu(activity, activity.getString(R.string.share_link_text))
        // The shared text must contain the group parameter with this code.
        assertTrue("group=$code" in shared(activity))
        menu(activity, activity.getString(R.string.invalidate_link))
        Host.waitFor("the invalidation") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.link_invalidated) }
        // isJsonNull != false passes both for a missing groupCode, where the call gives null, and
        // for a JSON null.
        assertTrue(Host.get("gamification/api/leaderboards/groups")["groups"].asJsonArray[0].asJsonObject["groupCode"]?.isJsonNull != false)
    }

    @Test
    fun theAdminSharesAndInvalidatesTheLinkAndRemovesAMemberInSettings() {
        Host.account("admin@mail.test", "Secret123", enrolled = true)
        Host.account("member@mail.test", "Secret123")
        val group = group("admin@mail.test", "Climbers", "member@mail.test")
        val activity = voted("admin@mail.test")
        menu(activity, "Leaderboard settings")
        val view = Host.shown(activity, R.id.leaderboardSettingsFragment)
        val settings = Host.shown(activity) as com.quavelio.ui.leaderboard.leaderboardSettings.LeaderboardSettingsFragment
        fun shareSheet(): android.app.Dialog {
            // shareSheet waits until any earlier share_link sheet is gone and then opens a new
            // one, so each action starts on a fresh sheet.
            Host.waitFor("the sheet closed") { settings.childFragmentManager.findFragmentByTag("share_link") == null }
            view.findViewById<View>(R.id.sharelinkSettingsButton).performClick()
            return Host.sheet(settings, "share_link").requireDialog()
        }
        val code = group["groupCode"].asString
        shareSheet().findViewById<View>(R.id.shareLinkButton).performClick()
        assertTrue("group=$code" in shared(activity))
        shareSheet().findViewById<View>(R.id.InvalidateLinkButton).performClick()
        Host.waitFor("the invalidation") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.link_invalidated) }
        val progress = view.findViewById<View>(R.id.changeNameProgressBar)
        // The invalidation must leave the settings' progress bar hidden.
        assertFalse(progress.isShown)
        // without a link the sheet makes a new one and shares it
        val generate = shareSheet().findViewById<TextView>(R.id.InvalidateLinkButton)
        // Once the link is gone, the same button reads generate_link_and_share.
        assertEquals(activity.getString(R.string.generate_link_and_share), generate.text.toString())
        generate.performClick()
        // The new link still carries a group parameter, but not the invalidated code.
        assertTrue(shared(activity).let { "group=" in it && "group=$code" !in it })
        assertFalse(progress.isShown)

        val members = view.findViewById<RecyclerView>(R.id.participants)
        // Member rows are matched by the email shown in their visible texts.
        Host.waitFor("the member") { (0 until members.childCount).any { "member@mail.test" in texts(members.getChildAt(it)) } }
        (0 until members.childCount).map(members::getChildAt).single { "member@mail.test" in texts(it) }.performClick()
        val remove = Host.sheet(settings, "remove_user").requireDialog()
        // The remove sheet opens from the member's row and is confirmed with removeUserButton.
        remove.findViewById<View>(R.id.removeUserButton).performClick()
        Host.waitFor("the member removed") {
            // The removal is checked from the member's side: their group list must be empty.
            JsonParser.parseString(Host.call("GET", "gamification/api/leaderboards/groups", Host.token("member@mail.test"))).asJsonObject["groups"].asJsonArray.isEmpty
        }
    }

    @Test
    fun scrollingDownLoadsMoreParticipants() {
        Host.account("scroller@mail.test", "Secret123", enrolled = true)
        // with 20 more members the group's ranking runs over a page of 20, the user's row (by name, all at 0 points) on the second
        val mates = (1..20).map { "mate$it@mail.test" }.onEach { Host.account(it, "Secret123") }
        group("scroller@mail.test", "Crowd", *mates.toTypedArray())
        val activity = Host.votedOnLeaderboard("scroller@mail.test")
        val rows = rows(activity)
        // Only rows with a nickname are counted, and twenty of them fill the first page.
        Host.waitFor("the first page") { rows.items.count { it?.nickname != null } == 20 }
        val list = leaderboard(activity).requireView().findViewById<RecyclerView>(R.id.leaderBoardRV)
        // Each check scrolls 500 px further, until the user's row from the second page appears.
        Host.waitFor("the next page") { list.scrollBy(0, 500); rows.items.any { it?.nickname == "scroller@mail.test" } }
        // The first page's 20 plus the user's row make 21.
        assertEquals(21, rows.items.count { it?.nickname != null })
    }

    @Test
    fun theLastRankIsKeptAndAClimbShownAtTheNextVisit() {
        Host.account("climber@mail.test", "Secret123", enrolled = true)
        Host.account("peer@mail.test", "Secret123")
        group("climber@mail.test", "Peaks", "peer@mail.test")
        // The peer starts 100 points ahead, so the climber ranks below.
        Host.backend.award("peer@mail.test", 100, "test activity")
        val activity = voted("climber@mail.test")
        val group = leaderboard(activity).selectedGroupId!!
        val ranks = com.quavelio.data.room.HealthDatabase.getInstance(activity).rankDao()
        // The rank is 1-based, from the row's index.
        val rank = rows(activity).items.indexOfFirst { it?.nickname == "climber@mail.test" } + 1
        // The rank is kept in the app's Room database under the group's id.
        Host.waitFor("the rank kept") { kotlinx.coroutines.runBlocking { ranks.findItem(group) }?.rank == rank }
        // 200 points overtake the peer's 100, so the next rank is 1.
        Host.backend.award("climber@mail.test", 200, "test activity")

        val tabs = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
        tabs.selectedItemId = R.id.profileFragment
        Host.shown(activity, R.id.profileFragment)
        tabs.selectedItemId = R.id.leaderBoardFragment
        val climb = Host.sheet(leaderboard(activity), "leaderboard_rank_update")
        // The rank update sheet shows the kept rank and the new one, both in two digits; a kept
        // rank of 2 shows as 02.
        assertTrue(texts(climb.requireDialog().window!!.decorView).containsAll(listOf("%02d".format(rank), "01")))
        // The new rank replaces the kept one.
        Host.waitFor("the new rank kept") { kotlinx.coroutines.runBlocking { ranks.findItem(group) }?.rank == 1 }
    }

    @Test
    fun anInviteLinkJoinsItsGroupAndAnInvalidatedOneIsRefused() {
        Host.account("owner@mail.test", "Secret123")
        val code = group("owner@mail.test", "Swimmers")["groupCode"].asString
        Host.account("joiner@example.com", "Secret123", enrolled = true)
        // how it works was seen on an earlier visit (its first showing is the vote test's)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putBoolean("seen_how_it_works", true).commit()
        // Since how it works counts as seen, the tab goes straight to voting after sign-in.
        val activity = Host.signInToLeaderboard("joiner@example.com", "Secret123")
        vote(activity)
        Host.waitFor("the user's row") { rows(activity).items.any { it?.nickname == "joiner@example.com" } }
        // Opening the invite link leads to the join screen, which shows the group's title in
        // capitals.
        Host.openLink(activity, "https://links.example/?group=$code")
        val join = Host.shown(activity, R.id.joinLeaderBoardFragment)
        assertTrue(texts(join).any { "SWIMMERS" in it })
        tap(join.findViewById(R.id.joinButton))
        leaderboard(activity)
        // The joined group's ranking holds exactly its owner and the joiner.
        Host.waitFor("the group's ranking") { rows(activity).items.map { it?.nickname }.toSet() == setOf("owner@mail.test", "joiner@example.com") }
        assertTrue("Swimmers" in leaderboards.groupsOf(PrefsStore.getUserId()!!))

        val other = group("owner@mail.test", "Divers")
        // A second group whose link its owner invalidates before the joiner opens it.
        Host.call("PUT", "gamification/api/leaderboards/groups/link/invalidate", Host.token("owner@mail.test"), """{"id":"${other["id"].asString}"}""")
        Host.openLink(activity, "https://links.example/?group=${other["groupCode"].asString}")
        Host.waitFor("the refusal") { activity.getString(R.string.invalid_link_to_join) in texts(activity.window.decorView) }
        // The refused link must not add the group.
        assertTrue("Divers" !in leaderboards.groupsOf(PrefsStore.getUserId()!!))
    }

    @Test
    fun aLinkOpenedBeforeSignInIsJoinedAfterIt() {
        Host.account("host@mail.test", "Secret123")
        val code = group("host@mail.test", "Rowers")["groupCode"].asString
        Host.account("invited@mail.test", "Secret123", enrolled = true)
        val activity = Host.startAtSignIn()
        // The link is opened on the sign-in screen, and the app asks the user to sign in with a
        // dialog showing leaderboard_detected.
        Host.openLink(activity, "https://links.example/?group=$code")
        Host.waitFor("the sign-in request") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(activity.getString(R.string.leaderboard_detected) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        Host.tapOk(ShadowDialog.getLatestDialog())
        // the user opens the tab from the dashboard, after the app has looked the link's group up (a tap made before that
        // answer lets the tab's own first navigation, to the create screen, come first, and the join screen never comes)
        Host.signInKeepingNotificationsOff(activity, "invited@mail.test", "Secret123")
        // joinResult carries data once the link's group has been looked up.
        Host.waitFor("the link's group") { activity.mainViewModel.joinResult.value?.data != null }
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.leaderBoardFragment
        val join = Host.shown(activity, R.id.joinLeaderBoardFragment)
        tap(join.findViewById(R.id.joinButton))
        // After the join, the backend lists only the linked group for this user.
        Host.waitFor("the group joined") { leaderboards.groupsOf(PrefsStore.getUserId()!!) == listOf("Rowers") }
    }

}
