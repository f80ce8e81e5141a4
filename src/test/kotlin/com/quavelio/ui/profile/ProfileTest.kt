/*
 * Exercises the profile tab of a signed-in user: nickname and photo edits, the settings sheet with
 * its version, privacy policy, help and Zendesk requests, leaving the program, and the
 * notification switches. Each test starts from Host.atProfile, which yields the activity and the
 * profile screen. Bottom sheets are then found by fragment tag through Host.sheet, each looked up
 * under the sheet that opened it. Outcomes are checked against the backend's gamification profile,
 * PrefsStore and the AlarmManager shadow. notifications is shared by three tests: it walks from
 * settings to the notification sheet and returns that sheet's dialog.
 */
package com.quavelio.ui.profile

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.bottle2.PrefsStore
import com.quavelio.R
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import zendesk.support.Support
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    @Test
    fun nicknameIsSavedOnTheBackendAndShown() {
        // Destructures the pair from Host.atProfile into the activity and the profile screen view.
        val (activity, screen) = Host.atProfile("nick@example.com")
        screen.findViewById<View>(R.id.ivEditNickname).performClick()
        // The sheet is found by tag under the fragment Host.shown reports. Its dialog has to exist
        // already, or requireDialog throws.
        val sheet = Host.sheet(Host.shown(activity), "edit_nickname").requireDialog()
        sheet.findViewById<EditText>(R.id.etNewValue).setText("Sunny")
        sheet.findViewById<View>(R.id.btSave).performClick()
        // Each side gets its own wait, first the backend profile and then the on-screen label,
        // because the label may update after the save completes.
        Host.waitFor("the saved nickname") { Host.get("gamification/api/profiles")["nickname"].asString == "Sunny" }
        Host.waitFor("the nickname shown") { screen.findViewById<TextView>(R.id.tvNickname).text.toString() == "Sunny" }
    }

    @Test
    fun profilePhotoIsUploadedThenRemoved() {
        val (activity, screen) = Host.atProfile("photo@example.com")
        val profile = Host.shown(activity)
        screen.findViewById<View>(R.id.ivEditUserImage).performClick()
        Host.sheet(profile, "edit_photo").requireDialog().findViewById<View>(R.id.choosePhotoButton).performClick()
        val picked = Uri.parse("content://gallery/images/1")
        // The picked image's bytes. The uploaded file is later compared with them byte for byte,
        // so the app has to send the stream unchanged.
        val image = byteArrayOf(-1, -40, -1, 0, 1, 2, 3, -1, -39)
        // Registering the stream on the content resolver shadow makes opening the picked Uri
        // return these bytes.
        shadowOf(activity.contentResolver).registerInputStream(picked, image.inputStream())
        // The choose button started an activity for result. Its recorded intent is answered with
        // RESULT_OK and the picked Uri as the result's data.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        Host.waitFor("the uploaded picture") { Host.get("gamification/api/profiles")["imagePath"] != null }
        val url = Host.get("gamification/api/profiles")["imagePath"].asString
        // imagePath is a URL that is fetched directly, and its body has to equal the picked bytes.
        assertEquals(image.toList(), java.net.URL(url).readBytes().toList())

        screen.findViewById<View>(R.id.ivEditUserImage).performClick()
        val delete = Host.sheet(profile, "edit_photo").requireDialog().findViewById<View>(R.id.deletePhotoButton)
        // The delete button has to be shown before it is clicked.
        Host.waitFor("delete offered") { delete.isShown }
        delete.performClick() // asks first
        // The second click confirms the deletion, after which the backend's imagePath has to
        // become null.
        delete.performClick()
        Host.waitFor("the picture removed") { Host.get("gamification/api/profiles")["imagePath"] == null }
    }

    @Test
    fun settingsShowTheVersionPrivacyPolicyAndHelpWithZendeskRequests() {
        val (activity, screen) = Host.atProfile("settings@example.com")
        screen.findViewById<View>(R.id.btnSettings).performClick()
        val settings = Host.sheet(Host.shown(activity), "settings_frag")
        val dialog = settings.requireDialog()
        // The dialog's version line has to match R.string.version formatted with that version
        // string, character for character.
        assertEquals(activity.getString(R.string.version, "4.9.2"), dialog.findViewById<TextView>(R.id.version).text.toString())
        dialog.findViewById<View>(R.id.lytPrivacy).performClick()
        val privacy = Host.sheet(settings, "privacy_settings")
        privacy.requireDialog().findViewById<View>(R.id.lyPrivacyPolicy).performClick()
        // Each sheet is looked up under the one that opened it: settings, then privacy, then the
        // web view sheet.
        val web = Host.sheet(privacy, "web_view_privacy").requireDialog().findViewById<android.webkit.WebView>(R.id.webview)
        assertEquals("https://campus-portal.example/web/Privacy-Policy.html", shadowOf(web).lastLoadedUrl)

        dialog.findViewById<View>(R.id.lytHelp).performClick()
        val help = Host.sheet(settings, "help_sheet").requireDialog()
        help.findViewById<View>(R.id.lyFaq).performClick()
        // FAQ starts HelpCenterActivity. Only the class name of the next started intent's
        // component is checked.
        assertEquals(zendesk.support.guide.HelpCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // a new request through Zendesk: refused empty, then kept and listed
        help.findViewById<View>(R.id.lyReport).performClick()
        // The request screen is built from the intent the help sheet started, so it receives the
        // same extras.
        val request = Robolectric.buildActivity(RequestActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        request.findViewById<View>(android.R.id.button1).performClick()
        // Sending with an empty text leaves the request activity open.
        assertFalse(request.isFinishing)
        request.findViewById<EditText>(android.R.id.edit).setText("The bottle does not sync")
        request.findViewById<View>(android.R.id.button1).performClick()
        assertTrue(request.isFinishing)
        // Support.INSTANCE.requests has to hold exactly one request, and its details have to carry
        // the Android tag.
        assertTrue("Tags: Android" in Support.INSTANCE.requests.single().details)
        help.findViewById<View>(R.id.lyMyTickets).performClick()
        val list = Robolectric.buildActivity(RequestListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The request list has to show a single visible text, ending in the request's number and
        // its text.
        assertTrue(ScreenTools.visibleTexts(list.window.decorView).single().endsWith("#1 The bottle does not sync"))
    }

    @Test
    fun leavingTheProgramDropsTheEnrollmentAndSignsOut() {
        val (activity, screen) = Host.atProfile("leave@example.com")
        screen.findViewById<View>(R.id.btnSettings).performClick()
        val settings = Host.sheet(Host.shown(activity), "settings_frag")
        settings.requireDialog().findViewById<View>(R.id.lytPrivacy).performClick()
        val privacy = Host.sheet(settings, "privacy_settings")
        privacy.requireDialog().findViewById<View>(R.id.lyDeleteAccount).performClick()
        Host.sheet(privacy, "leave_program").requireDialog().findViewById<View>(R.id.btLeave).performClick()

        Host.screen(activity, R.id.signinFragment)
        // After leaving, the test logs in by itself and stores the new access token under
        // TokenStore's key. commit writes synchronously, so the token is in place before Host.get
        // reads the profile.
        val login = Host.post("identity/api/accounts/login", """{"username":"leave@example.com","password":"Secret123"}""")
        app.bottle2.TokenStore.getPrefs().edit().putString("com.quavelio.accesstoken",
            com.google.gson.JsonParser.parseString(login).asJsonObject["access_token"].asString).commit()
        assertFalse(Host.get("gamification/api/profiles")["isEnrolled"].asBoolean)
    }

    @Test
    fun waterNotificationSwitchIsStoredAndSchedulesOrClearsTheReminder() {
        val (activity, screen) = Host.atProfile("switch@example.com")
        // The notification permission is granted up front, before the switch is touched.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        PrefsStore.deviceAddress = "AA:BB:CC:DD:EE:FF" // a paired bottle
        val water = notifications(activity, screen).findViewById<SwitchCompat>(R.id.toggle_water_notif)
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // Counts only the scheduled alarms whose PendingIntent carries the reminder action. Any
        // other alarm is ignored.
        fun reminders() = alarms.scheduledAlarms.count { shadowOf(it.operation).savedIntent.action == "action_notify_reminder" }
        water.isPressed = true // a tap presses it while it clicks
        water.performClick()
        assertTrue(PrefsStore.isWaterNotificationEnabled())
        // Exactly one reminder after switching on, and none after switching off.
        assertEquals(1, reminders())
        water.isPressed = false
        water.performClick()
        assertFalse(PrefsStore.isWaterNotificationEnabled())
        assertEquals(0, reminders())
    }

    /** The notification switches' sheet, opened from the profile's settings. */
    private fun notifications(activity: androidx.fragment.app.FragmentActivity, screen: View): android.app.Dialog {
        // Settings is reopened from the profile screen on every call, so the chain of sheets is
        // always settings, then notifications.
        screen.findViewById<View>(R.id.btnSettings).performClick()
        val settings = Host.sheet(Host.shown(activity), "settings_frag")
        settings.requireDialog().findViewById<View>(R.id.lytNotifications).performClick()
        return Host.sheet(settings, "notifications").requireDialog()
    }

    @Test
    fun progressNotificationSwitchedOnIsStoredAndThePushTokenRegistered() {
        val (activity, screen) = Host.atProfile("progress-on@example.com")
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val progress = notifications(activity, screen).findViewById<SwitchCompat>(R.id.toggle_progress_notif)
        progress.isPressed = true // a tap presses it while it clicks
        progress.performClick()
        assertTrue(PrefsStore.isNotificationEnabled())
        Host.waitFor("the token registered") { Host.backend.pushRegistration("progress-on@example.com") != null }
        // Switching progress on has to leave the water setting off and schedule no alarm at all.
        assertFalse(PrefsStore.isWaterNotificationEnabled())
        assertTrue(shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    @Test
    fun progressNotificationSwitchedOffIsStoredAndThePushTokenUnregistered() {
        val (activity, screen) = Host.atProfile("progress@example.com")
        // The enabled flag is set, and a token is delivered through the messaging service's
        // onNewToken, before the sheet opens. That way the switch starts checked and a
        // registration exists to be removed.
        PrefsStore.setNotificationEnabled(true)
        org.robolectric.Robolectric.setupService(com.quavelio.fcm.HealthcareMessagingService::class.java).onNewToken("device-token-2")
        Host.waitFor("the token registered") { Host.backend.pushRegistration("progress@example.com") != null }
        val progress = notifications(activity, screen).findViewById<SwitchCompat>(R.id.toggle_progress_notif)
        assertTrue(progress.isChecked)
        progress.performClick()
        assertFalse(PrefsStore.isNotificationEnabled())
        // Switching off has to remove the user's push registration from the backend.
        Host.waitFor("the token unregistered") { Host.backend.pushRegistration("progress@example.com") == null }
    }
}
