/*
 * Covers the points history screen, reached from the dashboard header's pts text, and the calendar
 * sheet opened from the points section title. withWaterSynced gives an account 30 points from one
 * water sync. It then clicks away both celebrations so that later taps reach the dashboard. The
 * history tests read the PointTreeAdapter's items, the paging test relies on a first page of 20
 * entries, and the calendar test checks today's results in the sheet's view model and today's cell
 * in its day grid.
 */
package com.quavelio.ui.dashboard

import android.view.View
import app.calendar.DayAdapter
import app.domain.KpiType
import calendar.CalendarBottomSheet
import com.quavelio.R
import com.quavelio.data.models.api.SyncEventsBody
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import points.ui.PointTreeAdapter
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest : AppTest() {
    /** Signs in and syncs the bottle's water past the day's goal (10 points), saving 4 plastic bottles (20 points). */
    private fun withWaterSynced(email: String): MainActivity {
        val activity = Host.atDashboard(email)
        // Both the water KPI id and the end of the first sync are needed before the event is sent.
        Host.waitFor("the first sync") { activity.mainViewModel.healthRepository.kpiIdFor(KpiType.water) != null && !activity.mainViewModel.isSyncing }
        val water = activity.mainViewModel.healthRepository.kpiIdFor(KpiType.water)!!
        // 2100 ml is 10 points for the goal and 4 whole 500 ml bottles at 5 each, 30 in all, the
        // total the next wait expects.
        activity.onSyncEvents(listOf(SyncEventsBody(activityDate = "", kpiId = water, value = 2100.0)))
        Host.waitFor("the points") { activity.mainViewModel.healthRepository.getUser().value?.points == 30.0 }
        for (tag in listOf("celebration_frag", "bc_celebration_frag"))
            // performClick returns a Boolean, so the condition is non-null only once the fragment
            // and its view exist and the click has been made.
            Host.waitFor("the celebration $tag") { activity.supportFragmentManager.findFragmentByTag(tag)?.view?.performClick() != null }
        return activity
    }

    private fun pointsScreen(activity: MainActivity): View {
        // pointsScreen taps the header's pts text and returns the view of the pointsFragment
        // destination.
        Host.tapText(Host.dashboard(activity).binding.dashboardHeader, "pts")
        return Host.screen(activity, R.id.pointsFragment)
    }

    @Test
    fun thePointsHistoryTellsWhereThePointsCameFrom() {
        val activity = withWaterSynced("history@example.com")
        val screen = pointsScreen(activity)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pointsRv)
        // Shimmering entries are placeholders, so the history counts as loaded once any entry is
        // not. Each entry is then reduced to its points and the types of its nodes.
        Host.waitFor("the history") { (list.adapter as PointTreeAdapter).items.any { !it.isShimmering } }
        // newest first: the 4 bottles saved, then the water goal
        assertEquals(listOf(20 to listOf("4"), 10 to listOf("water")),
            (list.adapter as PointTreeAdapter).items.map { e -> e.points to e.nodes.map { it.type } })
        ScreenTools.screenshot(activity, "points_history")
        // asked again from its first page (the header's button), the history shows each entry once
        Host.backend.award("history@example.com", 1, "bonus")
        // After the one-point bonus, ivBack loads the history again. The bonus comes first as the
        // newest entry, and a length of 3 shows that the reload replaced the earlier items instead
        // of adding to them.
        screen.findViewById<View>(R.id.ivBack).performClick()
        Host.waitFor("the history again") { (list.adapter as PointTreeAdapter).items.any { it.points == 1 } }
        assertEquals(listOf(1, 20, 10), (list.adapter as PointTreeAdapter).items.map { it.points })
    }

    @Test
    fun anEmptyHistorySaysSo() {
        val activity = Host.atDashboard("nopoints@example.com")
        val screen = pointsScreen(activity)
        // An account with no points shows noResultsLayout, and its only visible text is
        // no_points_history.
        Host.waitFor("the empty history") { screen.findViewById<View>(R.id.noResultsLayout).isShown }
        assertEquals(listOf(activity.getString(R.string.no_points_history)), ScreenTools.visibleTexts(screen.findViewById(R.id.noResultsLayout)))
    }

    @Test
    fun scrollingToTheEndOfTheHistoryLoadsItsNextPage() {
        val activity = Host.atDashboard("pages@example.com")
        // 25 one-point bonuses are awarded before the screen opens, more than the 20 a first page
        // holds.
        repeat(25) { Host.backend.award("pages@example.com", 1, "bonus") }
        val screen = pointsScreen(activity)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pointsRv)
        // Only entries with points above zero are counted.
        fun rows() = (list.adapter as PointTreeAdapter).items.count { it.points > 0 }
        Host.waitFor("the first page") { rows() == 20 }
        val scroll = screen.findViewById<androidx.core.widget.NestedScrollView>(R.id.scrollView)
        // The scroll to the bottom of the content is repeated until scrollY rises above 0, that
        // is, until the content is taller than the view.
        Host.waitFor("the end of the page") { scroll.scrollTo(0, scroll.getChildAt(0).height); scroll.scrollY > 0 }
        // The second page adds the remaining 5, for 25 in all.
        Host.waitFor("the second page") { rows() == 25 }
    }

    @Test
    fun theCalendarShowsTheDaysSyncedResults() {
        val activity = withWaterSynced("calendar@example.com")
        val dashboard = Host.dashboard(activity)
        Host.tapText(dashboard.binding.pointsSectionTitle, null)
        // The calendar sheet is added to the dashboard's child fragment manager under
        // dashboard_history.
        Host.waitFor("the calendar") { dashboard.childFragmentManager.findFragmentByTag("dashboard_history") != null }
        val sheet = dashboard.childFragmentManager.findFragmentByTag("dashboard_history") as CalendarBottomSheet
        // Today in UTC as an ISO date, the key the month's data map is read with.
        val today = LocalDate.now(ZoneOffset.UTC).toString()
        Host.waitFor("the month's results") { sheet.viewModel.monthDataState.value?.data?.containsKey(today) == true }
        val water = sheet.viewModel.monthDataState.value!!.data!![today]!!.kpis.first { it.name == KpiType.water }
        // The water consumed must equal the synced 2100 exactly, and its target must be marked
        // reached.
        assertEquals(2100.0, water.consumed, 0.0)
        assertTrue(water.targetReached)
        // the month's grid (Monday first) holds every day from the 1st in its weekday's column
        val grid = sheet.childFragmentManager.findFragmentByTag("calendar_fragment")!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.days).adapter as DayAdapter
        // The grid must hold a today cell with KPIs before its index is checked.
        Host.waitFor("the synced day in the grid") { grid.days.any { it.today && it.kpis.isNotEmpty() } }
        val first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
        // java.time gives Monday the value 1. If the 1st is a Wednesday (3), it leaves 2 leading
        // cells, so on the 10th today sits at index 2 + 9 = 11.
        assertEquals(first.dayOfWeek.value - 1 + LocalDate.now(ZoneOffset.UTC).dayOfMonth - 1, grid.days.indexOfFirst { it.today })
    }
}
