/*
 * Drives the dashboard through the main activity on a screen tall enough to lay out every section
 * at once. The tests cover the day's KPI cards, a water sync and the two celebrations it raises, a
 * sync the backend refuses once the user has left the program, a goal the backend raised that
 * opens the smart goals dialog, and the dashboard entries that open other parts' sheets. Each test
 * starts from Host.atDashboard with its own account. It then acts through the activity's view
 * model, its fragment managers and direct HTTP calls to the backend at Host.backend, and waits on
 * observable state before it asserts.
 */
package com.quavelio.ui.dashboard

import android.view.View
import app.bottle2.TokenStore
import app.domain.KpiType
import app.kpi.KpiCardAdapter
import com.quavelio.R
import com.quavelio.data.models.api.SyncEventsBody
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp") // the whole dashboard on one screen
class DashboardTest : AppTest() {
    @Test
    fun theDaysKpisShowAndTheBottlesWaterIsSyncedWithItsCelebrations() {
        val activity = Host.atDashboard("kpis@example.com")
        // Today's KPI list fills later, so the adapter is cast with as? until a steps card is
        // there.
        val cards = Host.dashboard(activity).binding.todayView.rvTodayDashboard
        Host.waitFor("the KPI cards") { (cards.adapter as? KpiCardAdapter)?.kpis?.any { it.name == KpiType.steps } == true }
        // The target is held as a string in the adapter's items, so it is compared as "8000".
        assertEquals("8000", (cards.adapter as KpiCardAdapter).kpis.first { it.name == KpiType.steps }.target)
        ScreenTools.screenshot(activity, "dashboard")

        // the bottle reader hands the app the water it read; the app syncs it
        val water = activity.mainViewModel.healthRepository.kpiIdFor(KpiType.water)!!
        // activityDate is left empty. 2100 ml makes 4 whole 500 ml bottles (4.2 cut down), worth 4
        // × 5 = 20 points, plus 10 for the goal, giving the 30 asserted below.
        activity.onSyncEvents(listOf(SyncEventsBody(activityDate = "", kpiId = water, value = 2100.0)))
        // The celebration is added to the activity's own fragment manager, not to the dashboard's
        // child manager.
        Host.waitFor("the celebration") { activity.supportFragmentManager.findFragmentByTag("celebration_frag") != null }
        // the goal's 10 points, and 5 for each of the 4 plastic bottles (500 ml each) that the water saved
        assertEquals(30.0, activity.mainViewModel.healthRepository.getUser().value!!.points, 0.0)
        // With tap = false the header is only searched for the text, so the header must already
        // show the repository's new total.
        Host.tapText(Host.dashboard(activity).binding.dashboardHeader, "30", tap = false) // the header follows
        // The two celebrations are skipped in this order, each by a click on its root view.
        for (tag in listOf("celebration_frag", "bc_celebration_frag")) {
            // The second celebration must already be added when the first is gone, or this
            // non-null cast throws.
            val celebration = activity.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
            Host.waitFor("the celebration $tag shown") { celebration.view != null }
            celebration.requireView().performClick()
            Host.waitFor("the celebration $tag skipped") { activity.supportFragmentManager.findFragmentByTag(tag) == null }
        }
    }

    @Test
    fun pullToRefreshSyncsAgainAndARefusedSyncOffersToRetry() {
        val activity = Host.atDashboard("refused@example.com")
        val dashboard = Host.dashboard(activity)
        // The first sync must have returned data and finished before the leave call. That way the
        // refused sync is the one the pull below starts.
        Host.waitFor("the first sync") { activity.mainViewModel.syncResult.value?.data != null && !activity.mainViewModel.isSyncing }
        // the user leaves the program elsewhere: the backend refuses the next sync
        (URL(Host.backend.url() + "gamification/api/profiles/leave").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            setRequestProperty("Authorization", "Bearer " + TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
            // check throws unless the backend answers 200, so the test stops here if the leave was
            // not accepted.
            check(responseCode == 200)
        }
        // A downward drag at x 200 from y 100 to y 600 on the SwipeRefreshLayout, the gesture that
        // starts a refresh.
        Host.drag(dashboard.binding.swipeRefresh, 200f, 100f, 200f, 600f)
        // The snackbar's text must equal sync_progress_error. Its retry action is not tapped.
        Host.waitFor("the retry banner") {
            activity.findViewById<View>(com.google.android.material.R.id.snackbar_text)
                ?.let { (it as android.widget.TextView).text == activity.getString(R.string.sync_progress_error) } == true
        }
    }

    /** Yesterday's steps, synced today, reached their goal: the backend raises it, and the sync's answer tells of it. */
    @Test
    fun aGoalTheBackendRaisedOpensTheSmartGoalsAndIsKept() {
        val activity = Host.atDashboard("smart@example.com")
        val repository = activity.mainViewModel.healthRepository
        // The steps KPI id must be known and the first sync finished before the event below is
        // sent.
        Host.waitFor("the first sync") { repository.kpiIdFor(KpiType.steps) != null && !activity.mainViewModel.isSyncing }
        // Yesterday is taken in UTC and written as ISO date plus a fixed 18:00 time.
        val yesterday = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(1)
        // 8000 steps equals the steps target the first test reads, so yesterday's goal counts as
        // reached.
        activity.onSyncEvents(listOf(SyncEventsBody("${yesterday}T18:00:00", repository.kpiIdFor(KpiType.steps)!!, 8000.0)))
        var goals: androidx.fragment.app.DialogFragment? = null
        // The dialog is captured inside the condition and used only once it is resumed.
        Host.waitFor("the smart goals") {
            goals = activity.supportFragmentManager.findFragmentByTag("smart_goals_dialog") as androidx.fragment.app.DialogFragment?
            goals?.isResumed == true
        }
        val list = goals!!.requireDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.kpis)
        // Exactly one row is expected, because only the steps goal changed.
        Host.waitFor("the raised goal") { list.childCount == 1 }
        // 8,000 raised to 8,800 is a rise of 800, one tenth, shown with thousands separators.
        assertEquals("Steps changed from 8,000 to 8,800 (+800)", list.getChildAt(0).findViewById<android.widget.TextView>(R.id.changingText).text.toString())
        // the new goal is the day's target, in the app and on the backend
        assertEquals("8800", repository.getUser().value!!.kpis.first { it.name == KpiType.steps }.target)
        // The backend's dashboard page is an object with a single entry, whose value holds the
        // kpis array searched by name.
        assertEquals("8800", Host.get("gamification/api/dashboards?pageNumber=1&pageSize=1").entrySet().single().value
            .asJsonObject["kpis"].asJsonArray.map { it.asJsonObject }.first { it["name"].asString == "steps" }["target"].asString)
        // got_it closes the dialog, and the wait below confirms it was removed.
        goals!!.requireDialog().findViewById<View>(R.id.got_it).performClick()
        Host.waitFor("the dialog to close") { activity.supportFragmentManager.findFragmentByTag("smart_goals_dialog") == null }
    }

    /** The dashboard's entries to the other parts' screens, each tapped and its screen closed again. */
    @Test
    fun theDashboardsEntriesOpenTheirScreens() {
        val activity = Host.atDashboard("entries@example.com")
        val dashboard = Host.dashboard(activity)
        // opens runs the tap, expects a sheet with that tag on the dashboard's child fragment
        // manager, then dismisses it and waits until it is removed. Each entry therefore starts
        // with no sheet open.
        fun opens(tag: String, tap: () -> Unit) {
            tap()
            Host.sheet(dashboard, tag).dismiss()
            Host.waitFor("$tag closed") { dashboard.childFragmentManager.findFragmentByTag(tag) == null }
        }
        opens("report_form") {
            // The report link is a ClickableSpan inside the text rather than a clickable view. Its
            // single span is called directly with the TextView.
            val link = dashboard.binding.dashboardSync.tvReport
            (link.text as android.text.Spanned).getSpans(0, link.text.length, android.text.style.ClickableSpan::class.java).single().onClick(link)
        }
        opens("chat_bot_dialog") { Host.tapText(dashboard.binding.dashboardHeader, "", described = true) } // the header's bot
        // See all activities is searched inside the KPI list only.
        opens("ultimate_goal_dialog") { Host.tapText(dashboard.binding.todayView.rvTodayDashboard, "See all activities") }
        // Pair is searched over the whole window.
        opens("pairing") { Host.tapText(activity.window.decorView, "Pair") }
        opens("quiz_bottom_sheet") {
            // The quiz card's play button must be shown in the carousel before it is clicked.
            Host.waitFor("the quiz card") { dashboard.binding.vpCarousel.findViewById<View>(R.id.btPlay)?.isShown == true }
            dashboard.binding.vpCarousel.findViewById<View>(R.id.btPlay).performClick()
        }
    }
}
