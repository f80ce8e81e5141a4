/*
 * Tests linking and unlinking health trackers, both from the trackers sheet under the profile
 * settings and through TrackerClickListener on the dashboard. trackers opens the sheet and fills
 * the lateinit fields activity, list and sheet, which shown and the list and sheet lookups read,
 * so the sheet tests call it first. The dashboard tests use a local activity instead.
 * Host.trackerSignIn is given a lambda that maps the sign-in page's Uri to a reply, either a real
 * one from Host.trackerPage or a forged or missing one. Success is read from the backend profile's
 * externalDevice, the adapter's checked item and PrefsStore.healthTrackerType.
 */
package com.quavelio.ui.profile

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import app.bottle2.PrefsStore
import app.cyveto.HealthTrackerAdapter
import app.domain.HealthSource
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.testing.tapTracker
import com.quavelio.testing.trackerPage
import com.quavelio.testing.trackerSignIn
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackersTest : AppTest() {
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView
    private lateinit var sheet: androidx.fragment.app.DialogFragment

    /** The trackers sheet, opened from the profile's settings: its dialog's view. */
    private fun trackers(email: String): View {
        val (a, screen) = Host.atProfile(email)
        activity = a
        screen.findViewById<View>(R.id.btnSettings).performClick()
        val settings = Host.sheet(Host.shown(activity), "settings_frag")
        settings.requireDialog().findViewById<View>(R.id.lytHealth).performClick()
        sheet = Host.sheet(settings, "health_tracker")
        // Returns the dialog's decor view and, as a side effect, takes the tracker list from it.
        return sheet.requireDialog().window!!.decorView.also { list = it.findViewById(R.id.rvHealthTracker) }
    }

    /**
     * single throws unless exactly one item is checked, so this also confirms that the checked
     * item is unique.
     */
    private fun shown(type: HealthSource) = (list.adapter as HealthTrackerAdapter).selectedItems.single { it.isChecked }.type == type

    @Test
    fun phoneTrackerLinkedThroughItsSignInPageIsShownThenUnlinked() {
        trackers("googlefit@example.com")
        Host.tapTracker(list, HealthSource.GOOGLE_FIT)
        // Picking GOOGLE_FIT opens a further sheet under the trackers sheet.
        val phone = Host.sheet(sheet, "this_mobile_healthtracker_from_settings").requireDialog().window!!.decorView
        // a code the tracker refuses: the sheet says so, with no spinner left, and can be closed
        phone.findViewById<View>(R.id.btnPair).performClick()
        // The reply carries a code that the backend does not accept.
        Host.trackerSignIn(activity) { Uri.parse("com.quavelio://oauth?code=forged") }
        Host.waitFor("the refusal") { activity.getString(R.string.device_link_error, "Google Fit") in ScreenTools.visibleTexts(phone) }
        assertFalse(phone.findViewById<View>(R.id.progressBar).isShown)
        assertTrue(phone.findViewById<View>(R.id.btnClose).isEnabled)
        phone.findViewById<View>(R.id.btnPair).performClick()
        // trackerSignIn returns the intent that opened the page, which has to be non-null here.
        val tab = Host.trackerSignIn(activity) { Host.trackerPage(it) }!!
        // The page opens in a Custom Tabs session, as the session extra shows, on the tracker's
        // account host.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("accounts.google.com", tab.data!!.host)
        Host.waitFor("the tracker linked") { Host.get("gamification/api/profiles")["externalDevice"]?.asString == "googlefit" && shown(HealthSource.GOOGLE_FIT) }
        // After linking, the stored tracker type matches as well.
        assertEquals(HealthSource.GOOGLE_FIT, PrefsStore.healthTrackerType)

        // Choosing NONE unlinks: externalDevice turns null and NONE becomes the checked item.
        Host.tapTracker(list, HealthSource.NONE)
        Host.waitFor("the tracker unlinked") { Host.get("gamification/api/profiles")["externalDevice"] == null && shown(HealthSource.NONE) }
        assertEquals(HealthSource.NONE, PrefsStore.healthTrackerType)
    }

    @Test
    fun aUserWhoGrantedBluetoothLinksATrackerThroughItsSignInPage() {
        trackers("bluetooth@example.com")
        // Both Bluetooth permissions are granted before the tracker is picked.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        Host.tapTracker(list, HealthSource.FITBIT)
        Host.trackerSignIn(activity) { Host.trackerPage(it) }
        Host.waitFor("the tracker linked") { Host.get("gamification/api/profiles")["externalDevice"]?.asString == "fitbit" && shown(HealthSource.FITBIT) }
    }

    @Test
    fun aHuaweiCodeComesOnlyWithTheStateThisSignInSent() {
        // Works from the dashboard, with a local activity that hides the field.
        val activity = Host.atDashboard("huawei@example.com")
        // a code sent back with a state this sign-in did not send counts as a cancel
        app.main.TrackerClickListener(false, activity, HealthSource.HUAWEI).onClick(null)
        // The reply carries a state other than the one this sign-in sent, so the view model has to
        // record UserCancelled.
        Host.trackerSignIn(activity) { Uri.parse("com.quavelio://oauth?code=forged&state=state_parameter_passthrough_value") }
        assertEquals(app.auth.BrowserResultCode.UserCancelled.value, activity.viewModel.browserResultCode)
        // A fresh click starts a new sign-in, and its real reply then links the tracker.
        app.main.TrackerClickListener(false, activity, HealthSource.HUAWEI).onClick(null)
        Host.trackerSignIn(activity) { Host.trackerPage(it) }
        Host.waitFor("the tracker linked") { Host.get("gamification/api/profiles")["externalDevice"]?.asString == "huawei" }
    }

    @Test
    fun signInAgainBannerActionOpensThePickerOrSignsInToTheTrackerAgain() {
        val activity = Host.atDashboard("again@example.com")
        app.main.TrackerClickListener(true, activity, HealthSource.HUAWEI).onClick(null)
        // With true, the listener opens the health_tracker picker instead of a sign-in.
        Host.waitFor("the picker") { activity.supportFragmentManager.findFragmentByTag("health_tracker")?.isResumed == true }
        app.main.TrackerClickListener(false, activity, HealthSource.FITBIT).onClick(null)
        Host.trackerSignIn(activity) { Host.trackerPage(it) }
        Host.waitFor("the tracker linked") { Host.get("gamification/api/profiles")["externalDevice"]?.asString == "fitbit" }
    }

    @Test
    fun fitbitNotSharingNutritionIsAskedForItsPermissionsAtTheNextSyncAndEditSignsInAgain() {
        val activity = Host.atDashboard("nutrition@example.com")
        app.main.TrackerClickListener(false, activity, HealthSource.FITBIT).onClick(null)
        // on the sign-in page the user shares all but nutrition
        Host.trackerSignIn(activity) { page ->
            Host.trackerPage(page.buildUpon().clearQuery().apply {
                // Each query parameter is copied back with " nutrition" removed from its value.
                // For example, scope "activity nutrition sleep" becomes "activity sleep", while
                // the other parameters keep their values.
                page.queryParameterNames.forEach { appendQueryParameter(it, page.getQueryParameter(it)!!.replace(" nutrition", "")) }
            }.build())
        }
        Host.waitFor("the tracker linked") { Host.get("gamification/api/profiles")["externalDevice"]?.asString == "fitbit" }
        // A downward drag on the swipe-refresh layout starts a sync.
        Host.drag(Host.dashboard(activity).binding.swipeRefresh, 200f, 100f, 200f, 600f)
        var dialog: android.app.Dialog? = null
        Host.waitFor("the permissions dialog") {
            // The latest dialog is kept in the outer var so it can be tapped after the wait.
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            dialog?.isShowing == true && activity.getString(R.string.fitbit_external_permission_dialog_title) in ScreenTools.visibleTexts(dialog!!.window!!.decorView)
        }
        Host.tapOk(dialog!!)
        // "Edit permissions": the tracker's sign-in page again
        Host.trackerSignIn(activity) { Host.trackerPage(it) }
        // Waits until mainViewModel reports that no sync is running before dragging again.
        Host.waitFor("signed in again") { !activity.mainViewModel.isSyncing }
        Host.drag(Host.dashboard(activity).binding.swipeRefresh, 200f, 100f, 200f, 600f)
        // An empty action list in the sync result means the permission dialog has nothing left to
        // ask for.
        Host.waitFor("nutrition shared") { activity.mainViewModel.syncResult.value?.data?.actions?.isEmpty() == true }
    }

    @Test
    fun closedSignInPageRefusedCodeAndNoBrowserEachSayWhyAndLinkNothing() {
        val view = trackers("unlinked@example.com")
        // Each attempt taps the tracker, answers its sign-in with answer, and then waits until the
        // banner shows and NONE is still the checked item.
        fun attempt(banner: String, tracker: HealthSource = HealthSource.FITBIT, answer: (Uri) -> Uri?) {
            Host.tapTracker(list, tracker)
            Host.trackerSignIn(activity, answer)
            Host.waitFor(banner) { banner in ScreenTools.visibleTexts(view) && shown(HealthSource.NONE) }
        }
        // A null answer stands for the page being closed without a reply.
        attempt(activity.getString(R.string.device_setup_error, "Fitbit")) { null }
        // Garmin sends the user back without a verifier when access is denied
        attempt(activity.getString(R.string.device_setup_error, "Garmin"), HealthSource.GARMIN) { Uri.parse("com.quavelio://oauth?oauth_token=denied") }
        attempt(activity.getString(R.string.device_link_error, "Fitbit")) { Uri.parse("com.quavelio://oauth?code=forged") }
        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException when no activity resolves the intent.
        shadowOf(activity.application).checkActivities(true) // no browser to open the page
        attempt(activity.getString(R.string.no_browser_available)) { null }
        // After all four failures, nothing is linked on the backend or in PrefsStore.
        assertNull(Host.get("gamification/api/profiles")["externalDevice"])
        assertEquals(HealthSource.NONE, PrefsStore.healthTrackerType)
    }
}
