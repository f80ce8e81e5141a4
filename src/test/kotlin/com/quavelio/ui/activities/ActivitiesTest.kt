/*
 * Robolectric tests of the activities tab, run against the backend that Host serves. Each test
 * first calls start, which creates an enrolled account, signs it in, can register it to an event,
 * and opens the tab. The other helpers read state only after that, because they use the lateinit
 * activity and email it sets. Rows are read from the RecyclerView, Compose controls through the
 * semantics trees of every window, and sheets through their dialog windows. The server side is
 * checked by fetching the user's events as JSON or by reading Host.backend awards.
 */
package com.quavelio.ui.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.activities.ActivitiesListItems
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.testing.call
import com.quavelio.testing.openLink
import com.quavelio.testing.token
import com.quavelio.ui.main.MainActivity
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import devices.QrCamera
import galteren.QrScannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.kodein.di.direct
import org.kodein.di.instance

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp") // every row below the filters on one screen
class ActivitiesTest : AppTest() {
    /**
     * Both fields are set only by start; a helper that runs before start throws because they are
     * not yet initialized.
     */
    private lateinit var activity: MainActivity
    private lateinit var email: String

    /** An enrolled user signed in, on the dashboard and then (with [tab]) on the activities tab. */
    private fun start(user: String, tab: Boolean = true, registeredTo: String? = null): ActivitiesFragment? {
        email = "$user@example.com"
        Host.account(email, PASSWORD, enrolled = true)
        // email has to be assigned first, because bearer() reads it. Registering happens before
        // sign-in, so the tab opens with that event already registered; checkNotNull fails the
        // test when the post returns null.
        registeredTo?.let { checkNotNull(Host.post("gamification/api/campaignEvents/$it/register", "", bearer())) }
        activity = Host.signedIn(email, PASSWORD)
        // Tests that open an event link pass tab = false and stay on the dashboard; activity is
        // set in either case.
        if (!tab) return null
        // bound once the dashboard shows: the session service's notification channel would skip the notifications question
        Host.bindPlaybackService()
        // Selecting the bottom navigation item triggers the navigation. Host.screen then waits for
        // it, and the cast fails if some other fragment is shown.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.activitiesFragment
        Host.screen(activity, R.id.activitiesFragment)
        return Host.shown(activity) as ActivitiesFragment
    }

    /**
     * Asks Host for a new token on every call, from email and the shared PASSWORD.
     */
    private fun bearer() = "Bearer " + Host.token(email, PASSWORD)

    /** The user's events as the stand-in lists them, by id. */
    private fun events(): Map<String, JsonObject> =
        JsonParser.parseString(Host.call("GET", "gamification/api/campaignEvents?type=0", Host.token(email, PASSWORD))!!)
            .asJsonObject["events"].asJsonArray.associate { it.asJsonObject["id"].asString to it.asJsonObject }

    /**
     * Only rows attached to the RecyclerView are read. A hidden list gives an empty result, which
     * the no-match check relies on, and mapNotNull drops rows that have no tvActivityTitle.
     */
    private fun shownTitles(f: ActivitiesFragment): List<String> {
        val list = f.binding.rvActivities
        if (!list.isShown) return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvActivityTitle)?.text?.toString() }
    }

    /** The list row whose title (event) or podcast title is [title], once it shows. */
    private fun row(f: ActivitiesFragment, title: String): View {
        var found: View? = null
        // An event row matches on tvActivityTitle and a podcast row on tvPodcastTitle; only
        // attached rows are searched.
        Host.waitFor("the row of $title") {
            val list = f.binding.rvActivities
            found = (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
                listOf(R.id.tvActivityTitle, R.id.tvPodcastTitle).any { row.findViewById<TextView>(it)?.text?.toString() == title }
            }
            found != null
        }
        // found is assigned by the check that passed, so it is non-null once waitFor returns.
        return found!!
    }

    private fun buttonText(row: View) = row.findViewById<TextView>(R.id.tvButtonText).text.toString()

    /** The Compose nodes of every window (the screen's and the sheets'). */
    private fun composeNodes(): List<SemanticsNode> {
        // WindowManagerGlobal is a hidden platform class reached by reflection. Its mViews list
        // holds the root of every window, so dialogs and bottom sheets are searched along with the
        // activity.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = ReflectionHelpers.getField<List<View>>(global, "mViews").toList()
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            // Merged semantics fold child texts into their ancestor, so a node's Text list can
            // hold several strings; pickStart accounts for this with singleOrNull and any.
            if (v is ViewRootForTest && v.isShown) out += v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach(::walk)
        return out
    }

    private fun search(text: String) {
        // This takes the first node in any window that accepts text, so it relies on the search
        // field being that node. The text goes in through the semantics action, not as keystrokes.
        val field = composeNodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // The always-true wait puts a waitFor pass between typing and the IME action that submits
        // the search.
        Host.waitFor("the typed search") { true }
        composeNodes().first { it.config.contains(SemanticsActions.OnImeAction) }.config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /**
     * requireDialog throws if the fragment has no dialog, so this works only for a sheet that is
     * currently showing.
     */
    private fun dialogTexts(f: DialogFragment) = ScreenTools.visibleTexts(f.requireDialog().window!!.decorView)

    /** A picture of [view] alone (the screen's Compose rows draw no picture here). */
    private fun snap(view: View, name: String) {
        // The bitmap takes the view's laid-out size, and createBitmap throws for a zero width or
        // height. Unlike ScreenTools, this always writes to target/screenshots.
        val bmp = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bmp))
        java.io.File("target/screenshots").apply { mkdirs() }.resolve("$name.png").outputStream()
            .use { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The picture covers the sheet's whole dialog window, not only its content view.
     */
    private fun snap(sheet: DialogFragment, name: String) = snap(sheet.requireDialog().window!!.decorView, name)

    /**
     * Texts must match exactly, and only the activity's own window is searched; texts inside
     * dialog windows are not seen here.
     */
    private fun shows(text: String) = text in ScreenTools.visibleTexts(activity.window.decorView)

    @Test
    fun eventsListNarrowsBySearch() {
        val f = start("list")!!
        // The titles are compared as a whole list, so an extra row, a missing row or a different
        // order fails the check.
        val all = listOf("Beach clean-up", "Litter walk", "Tree planting", "Repair café")
        Host.waitFor("the events") { shownTitles(f) == all }
        snap(f.binding.rvActivities, "activities-events")
        // the ended workshop is left out; the search bar narrows the list
        search("tree")
        Host.waitFor("the search result") { shownTitles(f) == listOf("Tree planting") }
        search("concert")
        // Both conditions must hold: the empty message is shown and no titles are read, which
        // happens because the list is hidden.
        Host.waitFor("no match") { shows(activity.getString(R.string.no_matching_events)) && shownTitles(f).isEmpty() }
    }

    @Test
    fun theEventTypeNarrowsTheList() {
        val f = start("filter")!!
        Host.waitFor("the events") { shownTitles(f).size == 4 }
        // The type dropdown is opened by tapping its current all-events label before the Clean-ups
        // option is chosen; three of the four events remain.
        Host.tapText(null, activity.getString(R.string.all_event))
        Host.tapText(null, "Clean-ups")
        Host.waitFor("the clean-ups") { shownTitles(f) == listOf("Beach clean-up", "Litter walk", "Tree planting") }
    }

    @Test
    fun theDatePickerSetsWhereTheListStarts() {
        // Ends with the list starting tomorrow; this test then sets the start back to today.
        val f = pickingTomorrowStartsTheListThere("dates")
        // and back to the picker's first day, today
        val today = java.util.Calendar.getInstance()
        // On the last day of a month the picker is still on next month, where tomorrow fell. For
        // example, on the 31st tomorrow was the 1st, so the picker is turned back first.
        pickStart(today, if (today.get(java.util.Calendar.DATE) == today.getActualMaximum(java.util.Calendar.DATE)) "Change to previous month" else null)
        // From today, all four events show again.
        Host.waitFor("the events from today") { shownTitles(f).size == 4 }
    }

    /** The picker answers a day as its UTC midnight, which west of UTC still falls on the day before. */
    @Test
    fun theDatePickerSetsWhereTheListStartsWestOfUtc() {
        val zone = java.util.TimeZone.getDefault()
        // Robolectric's alarm shadow resets every later test to the zone in force when it first loads
        Class.forName("org.robolectric.shadows.ShadowAlarmManager")
        // Cape Verde is one hour west of UTC, so the UTC midnight of a day falls at 23:00 local
        // time on the day before.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Atlantic/Cape_Verde"))
        try {
            pickingTomorrowStartsTheListThere("dates.west")
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    private fun pickingTomorrowStartsTheListThere(user: String): ActivitiesFragment {
        val f = start(user)!!
        Host.waitFor("the events") { shownTitles(f).size == 4 }
        // If tomorrow is the 1st, the picker still shows this month, so it is turned forward
        // before the day is tapped.
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
        pickStart(tomorrow, if (tomorrow.get(java.util.Calendar.DATE) == 1) "Change to next month" else null)
        // Only the two events from tomorrow onward remain, and they must appear in this order.
        Host.waitFor("the events from tomorrow") { shownTitles(f) == listOf("Tree planting", "Repair café") }
        return f
    }

    /** Sets the range's start (the label before "to") to [day], turning the picker's month first with [turn]. */
    private fun pickStart(day: java.util.Calendar, turn: String?) {
        // The start label is located through the Text node that reads exactly "to".
        val to = composeNodes().first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.singleOrNull()?.text == "to" }
        // The start label must be the sibling directly before "to"; if "to" is not found, the
        // index becomes -2 and the lookup throws.
        to.parent!!.children.let { row -> row[row.indexOfFirst { it.id == to.id } - 1] }.config[SemanticsActions.OnClick].action!!.invoke()
        turn?.let { Host.tapText(null, it, described = true) }
        // The US-English pattern produces the day's full label (weekday, month name, day, year),
        // which is the text tapped and then checked for Disabled.
        val label = java.text.SimpleDateFormat("EEEE, MMMM d, yyyy", java.util.Locale.US).format(day.time)
        Host.tapText(null, label)
        // (the tap's action runs on a disabled day too)
        assertFalse(composeNodes().first { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { label in it.text } == true }
            .config.contains(SemanticsProperties.Disabled))
        // Confirm is tapped only after the check above shows the chosen day is enabled.
        Host.tapText(null, activity.getString(R.string.confirm))
    }

    @Test
    fun registeringFromTheListShowsTheUsersQrCode() {
        val f = start("register")!!
        // The info button opens the description sheet in the fragment's child fragment manager
        // under the tag "description".
        row(f, "Litter walk").findViewById<View>(R.id.btnInfo).performClick()
        Host.waitFor("the description sheet") { f.childFragmentManager.findFragmentByTag("description") != null }
        val description = f.childFragmentManager.findFragmentByTag("description") as DialogFragment
        Host.waitFor("the description") { "Walk the old town and pick up litter." in dialogTexts(description) }
        description.dismiss()

        // An open, unregistered event offers register_now. After registering, the same button
        // changes to show_qr, and the server must report hasBeenRegisteredTo.
        assertEquals(activity.getString(R.string.register_now), buttonText(row(f, "Litter walk")))
        row(f, "Litter walk").findViewById<View>(R.id.btnAction).performClick()
        Host.waitFor("the registered state") { buttonText(row(f, "Litter walk")) == activity.getString(R.string.show_qr) }
        assertTrue(events().getValue("litter-walk")["hasBeenRegisteredTo"].asBoolean)
        row(f, "Litter walk").findViewById<View>(R.id.btnAction).performClick()
        // The test waits for isResumed, not just for the fragment to exist, so the sheet has a
        // size before snap draws it.
        Host.waitFor("the QR code sheet") { f.childFragmentManager.findFragmentByTag("qr_code")?.isResumed == true }
        snap(f.childFragmentManager.findFragmentByTag("qr_code") as DialogFragment, "activities-qr-code")
    }

    @Test
    fun aFullEventRefusesTheRegistration() {
        val f = start("full")!!
        row(f, "Repair café").findViewById<View>(R.id.btnAction).performClick()
        // The refusal leaves the button label unchanged and leaves no registration on the server.
        Host.waitFor("the registration error") { shows(activity.getString(R.string.registration_error)) }
        assertEquals(activity.getString(R.string.register_now), buttonText(row(f, "Repair café")))
        assertFalse(events().getValue("repair-cafe")["hasBeenRegisteredTo"].asBoolean)
    }

    private fun openLink(id: String): DialogFragment {
        // The deep link carries the event id as its id query parameter.
        Host.openLink(activity, "https://links.example/EVENT?id=$id")
        var sheet: DialogFragment? = null
        Host.waitFor("the event sheet") {
            // The sheet must be resumed and carry the requested EVENT_ID, so a sheet left over
            // from an earlier link does not pass.
            sheet = activity.supportFragmentManager.findFragmentByTag("event_fragment") as DialogFragment?
            sheet?.isResumed == true && sheet!!.arguments?.getString("EVENT_ID") == id
        }
        return sheet!!
    }

    @Test
    fun theEventLinkOpensTheEventAndRegisters() {
        // tab = false, so the link is opened from the dashboard without ever visiting the
        // activities tab.
        start("link", tab = false)
        val sheet = openLink("tree-planting")
        Host.waitFor("the event's details") { "Tree planting" in dialogTexts(sheet) }
        assertTrue(activity.getString(R.string.register_now) in dialogTexts(sheet))
        snap(sheet, "event-sheet")
        sheet.requireDialog().findViewById<View>(R.id.btnRegister).performClick()
        Host.waitFor("the registered state") { sheet.requireDialog().findViewById<View>(R.id.clRegisteredEvent).isShown }
        assertTrue(events().getValue("tree-planting")["hasBeenRegisteredTo"].asBoolean)
    }

    @Test
    fun aPastEventRefusesTheRegistration() {
        start("past", tab = false)
        val sheet = openLink("compost-workshop")
        Host.waitFor("the event's details") { "Compost workshop" in dialogTexts(sheet) }
        sheet.requireDialog().findViewById<View>(R.id.btnRegister).performClick()
        // The refusal shows as the tvButtonText inside btnRegister becoming visible, while the
        // registered layout stays hidden.
        val button = sheet.requireDialog().findViewById<View>(R.id.btnRegister).findViewById<View>(R.id.tvButtonText)
        Host.waitFor("the refusal") { button.isShown }
        assertFalse(sheet.requireDialog().findViewById<View>(R.id.clRegisteredEvent).isShown)
    }

    @Test
    fun scanningTheEventsCodeChecksInAndAwardsItsPoints() {
        // Camera permission is granted up front, so the scanner opens without a permission
        // request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Registering to beach-cleanup through start turns that row's button into scan_qr_code.
        val f = start("scan", registeredTo = "beach-cleanup")!!
        assertEquals(activity.getString(R.string.scan_qr_code), buttonText(row(f, "Beach clean-up")))
        row(f, "Beach clean-up").findViewById<View>(R.id.btnAction).performClick()
        var scanner: QrScannerFragment? = null
        Host.waitFor("the scanner") {
            scanner = f.childFragmentManager.findFragmentByTag("qr_code_scanner") as QrScannerFragment?
            scanner?.isResumed == true
        }
        // a code of no known event is refused on the device
        QrCamera.show(scanner!!.barcodeCallback, "not-an-event")
        Host.waitFor("the code's error") { activity.getString(R.string.qr_code_invalid) in dialogTexts(scanner!!) }

        // Scanning the event's own id as the code checks the user in; the backend then records
        // exactly one award, worth 50 points.
        QrCamera.show(scanner!!.barcodeCallback, "beach-cleanup")
        Host.waitFor("the check-in") { Host.backend.awardsOf(email).isNotEmpty() }
        assertEquals(listOf(50L), Host.backend.awardsOf(email).map { it.points() })
        // If the scanner does not close, the failure carries the dialog's texts and the view
        // model's admitAltResult.
        runCatching { Host.waitFor("the scanner to close") { scanner!!.isRemoving || !scanner!!.isAdded } }.onFailure {
            throw AssertionError("texts=${dialogTexts(scanner!!)} admit=${f.viewModel.admitAltResult.value}", it)
        }
        // read after the app's own refresh: any list call takes the stand-in's one-shot announcement
        assertTrue(events().getValue("beach-cleanup")["hasBeenAdmittedTo"].asBoolean)
    }

    @Test
    fun likesCountOnTheStandInAndSharingBuildsTheEventLink() {
        val f = start("like")!!
        row(f, "Tree planting").findViewById<View>(R.id.clLikes).performClick()
        // A single tap raises totalLikes to 1 and sets hasBeenLiked.
        Host.waitFor("the like") { events().getValue("tree-planting")["totalLikes"].asInt == 1 }
        assertTrue(events().getValue("tree-planting")["hasBeenLiked"].asBoolean)
        // a tap counts once the like has played, and one tap per half second (real time)
        Host.waitFor("the like played") { !row(f, "Tree planting").findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavLike).isAnimating }
        // Thread.sleep passes real time, which the half-second limit between taps is measured in.
        Thread.sleep(600)
        row(f, "Tree planting").findViewById<View>(R.id.clLikes).performClick()
        Host.waitFor("the like taken back") { events().getValue("tree-planting")["totalLikes"].asInt == 0 }

        row(f, "Tree planting").findViewById<View>(R.id.tvShare).performClick()
        var chooser: Intent? = null
        // nextStartedActivity takes each started intent once, so the first one that is not null is
        // kept as the chooser.
        Host.waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the share intent in EXTRA_INTENT. The last line of its text is a URL
        // whose link parameter must be the event link.
        val text = (chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Uri.parse(text.lines().last())
        assertEquals("https://links.example/EVENT?id=tree-planting", link.getQueryParameter("link"))
    }

    /**
     * The fragment is looked up again here instead of reusing the f held from start.
     */
    private fun current() = Host.shown(activity) as ActivitiesFragment

    private fun podcastsTab(f: ActivitiesFragment) {
        val tabs = f.binding.rvFilters
        val name = activity.getString(R.string.sustainability_podcasts)
        var tab: View? = null
        Host.waitFor("the podcasts tab") {
            // Filter tabs are rows of rvFilters, matched by their tvTitle text.
            tab = (0 until tabs.childCount).map(tabs::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == name }
            tab != null
        }
        tab!!.performClick()
    }

    @Test
    fun aPodcastPlaysOnWhenTheScreenIsLeftAndItsPointsAreClaimedOnce() {
        val f = start("podcast")!!
        podcastsTab(f)
        // The row's play button is tapped only once the fragment's media controller is connected.
        Host.waitFor("the media controller") { f.mediaController?.isConnected == true }
        snap(f.binding.rvActivities, "podcasts")
        // play, and leave the screen at once: the service plays on to the end, and the position is kept in the app's database
        row(f, "Oceans without plastic").findViewById<View>(R.id.ibAction).performClick()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.dashboardFragment
        Host.waitFor("the stored position") {
            // The position is read directly from the app's ActivityService in the DI container,
            // and runBlocking calls its suspend function. The check passes once watchedSeconds is
            // 2.0.
            val podcasts = (activity.application as org.kodein.di.DIAware).di.direct.instance<network.ActivityService>()
            kotlinx.coroutines.runBlocking { podcasts.getEventSummary("oceans") }?.watchedSeconds == 2.0
        }

        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.activitiesFragment
        Host.screen(activity, R.id.activitiesFragment)
        podcastsTab(current())
        // This view is kept and clicked twice; the second click resends the claim.
        val claim = row(current(), "Oceans without plastic").findViewById<View>(R.id.btnClaimPoints)
        Host.waitFor("the claim button") { claim.isShown }
        claim.performClick()
        Host.waitFor("the claimed badge") { row(current(), "Oceans without plastic").findViewById<View>(R.id.ivCompletedBadge).isShown }
        // claiming again (the tap's handler, as a second tap sends it) is refused by the stand-in
        claim.performClick()
        Host.waitFor("the refused second claim") { shows(activity.getString(R.string.event_unknown_error)) }
        // Exactly one 20-point award remains after both claims.
        assertEquals(listOf(20L), Host.backend.awardsOf(email).map { it.points() })
    }

    companion object {
        const val PASSWORD = "Secret123"
    }
}

