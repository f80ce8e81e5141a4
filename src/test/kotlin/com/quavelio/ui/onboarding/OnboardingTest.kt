/*
 * Drives the onboarding of a newly created user under Robolectric, from the health conditions
 * screen through program details and joining to the tracker, pairing, splash, notification and
 * dashboard screens. signIn creates the user and stores the activity in the shared lateinit field,
 * which every later Host call and check in a test reads, so each test calls signIn first, directly
 * or through details. Each test then checks the outcome in two places: on screen, and on the
 * backend through the profile Host.profile returns or the push registration Host.backend keeps.
 */
package com.quavelio.ui.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.bottle2.TokenStore
import app.domain.HealthHabit
import app.domain.HealthSource
import com.google.firebase.messaging.FirebaseMessaging
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.testing.details
import com.quavelio.testing.join
import com.quavelio.testing.newUser
import com.quavelio.testing.profile
import com.quavelio.testing.tapTracker
import com.quavelio.testing.trackerPage
import com.quavelio.testing.trackerSignIn
import com.quavelio.ui.components.rounded.RoundedButton
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class OnboardingTest : AppTest() {
    /**
     * Set by signIn; reading it before signIn has run throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /** A new user signed in for the first time: onboarding starts with the health conditions. */
    private fun signIn(email: String): View {
        activity = Host.newUser(email)
        return Host.screen(activity, R.id.healthConditionsFragment)
    }

    /**
     * Signs in, then hands the conditions screen and the activity to Host.details together with
     * the habits in off, which is empty when none are passed. The view it returns is what the
     * tests pass to Host.join.
     */
    private fun details(email: String, vararg off: HealthHabit): View = Host.details(signIn(email), activity, *off)

    /** Taps the link word at the end of a text (skip, keep off). */
    private fun tapLink(screen: View, id: Int) {
        // Needs exactly one ClickableSpan over the whole text: single() throws when there is none
        // or more than one, and the cast throws when the text is not Spanned.
        val text = screen.findViewById<TextView>(id)
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
    }

    @Test
    fun programDetailsJoinTheProgramWithTheConditionsKept() {
        // Only SLEEP is passed as off. The dashboard's KPI names are then expected to be exactly
        // water then steps, in that order, because assertEquals compares whole lists.
        Host.join(details("join@example.com", HealthHabit.SLEEP))
        Host.screen(activity, R.id.healthTrackerFragment)
        val profile = Host.profile("join@example.com", "Secret123")
        assertTrue(profile["isEnrolled"].asBoolean)
        assertEquals("F", profile["gender"].asString)
        // The birth date is checked by prefix, so any time part after the day is ignored. The full
        // value is passed as the failure message.
        assertTrue(profile["dateOfBirth"].asString, profile["dateOfBirth"].asString.startsWith("1990-05-20"))
        val kpis = profile["dashboard"].asJsonObject["kpis"].asJsonArray.map { it.asJsonObject["name"].asString }
        assertEquals(listOf("water", "steps"), kpis)
        // the joined user is the one kept for the next start
        assertTrue(app.bottle2.PrefsStore.user!!.isEnrolled)
    }

    @Test
    fun trackerAndPairingSkippedThenTheDashboardAlsoAtTheNextStart() {
        // With no habit switched off, the flow reaches the tracker screen, unlike the splash test
        // below, which switches off PHYSICAL and WATER.
        Host.join(details("skip@example.com"))
        tapLink(Host.screen(activity, R.id.healthTrackerFragment), R.id.tvSetupLater)
        tapLink(Host.screen(activity, R.id.pairingFragment), R.id.tvSkip)
        // the tracker screen registered the push token: notifications are on, so their screen is left out
        Host.screen(activity, R.id.dashboardFragment)
        assertTrue(Host.backend.pushRegistration("skip@example.com") != null)

        // A second MainActivity built from scratch stands for the next app start. It has to open
        // straight on the dashboard from state kept by the first run, because nothing is passed to
        // it.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Host.screen(again, R.id.dashboardFragment)
    }

    @Test
    fun trackerButtonLinksThePickedTrackerThroughItsSignInPageThenPairingFollows() {
        Host.join(details("ontracker@example.com"))
        val screen = Host.screen(activity, R.id.healthTrackerFragment)
        // Picking FITBIT in the list and then pressing rbNext leads to the tracker's sign-in page,
        // which Host.trackerPage answers. After that the profile's externalDevice is expected to
        // read "fitbit".
        Host.tapTracker(screen.findViewById(R.id.rvHealthTracker), HealthSource.FITBIT)
        screen.findViewById<View>(R.id.rbNext).performClick()
        Host.trackerSignIn(activity) { Host.trackerPage(it) }
        Host.shown(activity, R.id.pairingFragment)
        assertEquals("fitbit", Host.profile("ontracker@example.com", "Secret123")["externalDevice"].asString)
    }

    @Test
    fun withNoKpiForATrackerTheWelcomeSplashLeadsToNotificationsWhereAllowRegistersThePushTokenThenTheDashboard() {
        Host.join(details("splash@example.com", HealthHabit.PHYSICAL, HealthHabit.WATER))
        // The splash may show one visible text only: the list has to equal exactly the
        // announcement string.
        assertEquals(listOf(activity.getString(R.string.ingo_announcement)), ScreenTools.visibleTexts(Host.screen(activity, R.id.splashFragment)))
        Host.screen(activity, R.id.notificationScreenFragment).findViewById<View>(R.id.allowBtn).performClick()
        // Robolectric records the permission request the activity made. Its request code and
        // permission array are fed back below, so the activity's own result handler runs.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in asked.requestedPermissions)
        // The permission is granted on the application shadow before the result callback, so any
        // check the activity makes while handling the result sees it as granted.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.screen(activity, R.id.dashboardFragment)
        // Task.result throws if the task has not completed, so this relies on the token being
        // ready by the time the dashboard shows. The backend's registration for the user has to
        // contain that exact token.
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(Host.backend.pushRegistration("splash@example.com")!!.contains(token))
    }

    @Test
    fun joinWaitsForTheBirthDateAndTheProgramRefusesUsersUnder16ThenAnotherDateJoinsAndGoesOn() {
        val info = details("young@example.com")
        // With no birth date chosen yet, Join starts disabled.
        assertFalse(info.findViewById<RoundedButton>(R.id.rbDone).isEnabled)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
            as com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
        // The birth date is set directly on the view model, ten years before today, which skips
        // the date picker and falls under the 16-year limit. The cast fails if the primary
        // navigation fragment is any screen other than the information one.
        fragment.onboardingViewModel.birthDate.value = Calendar.getInstance().apply { add(Calendar.YEAR, -10) }.time
        // The inner tvBtn of the RoundedButton's binding is the view that becomes enabled and
        // takes the click.
        val join = info.findViewById<RoundedButton>(R.id.rbDone).binding.tvBtn
        Host.waitFor("join enabled") { join.isEnabled }
        join.performClick()
        val refused = activity.getString(R.string.not_eligible_error)
        val refusal = Host.dialogSaying(refused)
        // The refused join leaves isEnrolled false on the backend.
        assertFalse(Host.profile("young@example.com", "Secret123")["isEnrolled"].asBoolean)
        Host.tapOk(refusal)
        // After the refusal is dismissed, the same information view is joined again through
        // Host.join. This second join is expected to succeed, reaching pairing once the tracker
        // step is put off.
        Host.join(info)
        tapLink(Host.screen(activity, R.id.healthTrackerFragment), R.id.tvSetupLater)
        Host.screen(activity, R.id.pairingFragment)
    }

    @Test
    fun signOutDuringOnboardingRevokesTheTokensAndReturnsToSignIn() {
        val conditions = signIn("quit@example.com")
        // Captured before sign-out, so the old refresh token can be replayed afterwards.
        val refreshToken = TokenStore.refreshToken
        conditions.findViewById<View>(R.id.btnSignOut).performClick()
        Host.screen(activity, R.id.signinFragment)
        // The wait ends once Host.post returns null for a refresh-token grant that carries the
        // captured token at the token endpoint.
        Host.waitFor("the revocation") {
            Host.post("identity/connect/token", "grant_type=refresh_token&refresh_token=$refreshToken",
                type = "application/x-www-form-urlencoded") == null
        }
    }
}
