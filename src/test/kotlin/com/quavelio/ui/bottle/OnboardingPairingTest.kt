package com.quavelio.ui.bottle

import android.view.View
import app.bottle2.BottlePrefs
import app.domain.HealthHabit
import backend.Bottle
import bottle.SimulatedBottle
import com.quavelio.R
import com.quavelio.ble.utils.PasswordPair
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import com.quavelio.testing.details
import com.quavelio.testing.join
import com.quavelio.testing.newUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as BottleTest's: the app's BLE client (an object) would keep an earlier test's scans
@Config(instrumentedPackages = ["bottle"])
class OnboardingPairingTest : BottleSteps() {
    @Test
    fun onboardingPairsTheBottleInReachAfterAnEmptyScanThenTheNotificationsFollow() {
        val bottle = SimulatedBottle("C0:FF:EE:00:0B:0A")
        val activity = Host.newUser("onbpair@example.com").also { started = it }
        // water alone (no activity goal to track): onboarding goes from the program details to pairing
        Host.join(Host.details(Host.screen(activity, R.id.healthConditionsFragment), activity, HealthHabit.PHYSICAL))
        val screen = Host.shown(activity, R.id.pairingFragment)
        grantScan(activity)
        Host.waitFor("the empty scan") { ScreenTools.visibleTexts(screen).any { it.startsWith("No bottle found nearby") } }
        inReach(bottle, -50)
        Host.waitFor("the bottle listed") { "Quavelio SWB 0B0A" in ScreenTools.visibleTexts(screen) }
        screen.findViewById<View>(R.id.swbInfoScanned).findViewById<View>(R.id.tvPairingStatus).performClick()

        val bottles = Host.backend.feature(Bottle::class.java)
        Host.waitFor("the link") { bottles.linkOf("onbpair@example.com") != null && BottlePrefs.getPassword().latestPassword != null }
        val link = bottles.linkOf("onbpair@example.com")
        assertEquals(bottle.address, link.mac)
        assertEquals(PasswordPair(link.defaultPassword, link.password), BottlePrefs.getPassword())
        // once connected, the app offers the water notifications, then onboarding goes on to the notifications screen
        Host.tapOk(Host.dialogSaying(activity.getString(R.string.water_notification_title)))
        Host.shown(activity, R.id.notificationScreenFragment)
    }
}
