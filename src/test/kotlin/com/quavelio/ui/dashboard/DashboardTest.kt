package com.quavelio.ui.dashboard

import android.view.View
import app.bottle2.TokenStore
import app.celebration.CelebrationDialogFragment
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
    fun theDaysKpisShowAndTheBottlesWaterIsSyncedWithItsCelebration() {
        val activity = Host.atDashboard("kpis@example.com")
        val cards = Host.dashboard(activity).binding.todayView.rvTodayDashboard
        Host.waitFor("the KPI cards") { (cards.adapter as? KpiCardAdapter)?.kpis?.any { it.name == KpiType.steps } == true }
        assertEquals("8000", (cards.adapter as KpiCardAdapter).kpis.first { it.name == KpiType.steps }.target)
        ScreenTools.screenshot(activity, "dashboard")

        // the bottle reader hands the app the water it read; the app syncs it
        val water = activity.mainViewModel.healthRepository.kpiIdFor(KpiType.water)!!
        activity.onSyncEvents(listOf(SyncEventsBody(activityDate = "", kpiId = water, value = 2100.0)))
        Host.waitFor("the celebration") { activity.supportFragmentManager.findFragmentByTag("celebration_frag") != null }
        assertEquals(10.0, activity.mainViewModel.healthRepository.getUser().value!!.points, 0.0)
        val celebration = activity.supportFragmentManager.findFragmentByTag("celebration_frag") as CelebrationDialogFragment
        Host.waitFor("the celebration shown") { celebration.view != null }
        celebration.requireView().performClick()
        Host.waitFor("the celebration skipped") { activity.supportFragmentManager.findFragmentByTag("celebration_frag") == null }
    }

    @Test
    fun pullToRefreshSyncsAgainAndARefusedSyncOffersToRetry() {
        val activity = Host.atDashboard("refused@example.com")
        val dashboard = Host.dashboard(activity)
        Host.waitFor("the first sync") { activity.mainViewModel.syncResult.value?.data != null && !activity.mainViewModel.isSyncing }
        // the user leaves the program elsewhere: the backend refuses the next sync
        (URL(Host.backend.url() + "gamification/api/profiles/leave").openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"
            setRequestProperty("Authorization", "Bearer " + TokenStore.getPrefs().getString("com.quavelio.accesstoken", null))
            check(responseCode == 200)
        }
        Host.drag(dashboard.binding.swipeRefresh, 200f, 100f, 200f, 600f)
        Host.waitFor("the retry banner") {
            activity.findViewById<View>(com.google.android.material.R.id.snackbar_text)
                ?.let { (it as android.widget.TextView).text == activity.getString(R.string.sync_progress_error) } == true
        }
    }
}
