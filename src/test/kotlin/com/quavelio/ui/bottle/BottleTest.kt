package com.quavelio.ui.bottle

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.bottle2.BottlePrefs
import app.domain.KpiType
import app.kpi.KpiCardAdapter
import app.bottle2.PrefsStore
import backend.Bottle
import bottle.SimulatedBottle
import com.quavelio.R
import com.quavelio.ble.utils.PasswordPair
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import com.quavelio.testing.ScreenTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pairing.PairingBottomSheet

/** The steps of the bottle tests: the bottle in reach, the pairing sheet, a paired bottle. */
abstract class BottleSteps : AppTest() {
    protected val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val adapter get() = context.getSystemService(BluetoothManager::class.java).adapter

    /** The bottle lies within reach: it advertises with [rssi] and answers the connections made to it. */
    protected fun inReach(bottle: SimulatedBottle, rssi: Int) {
        shadowOf(adapter).setEnabled(true)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val device = adapter.getRemoteDevice(bottle.address)
        shadowOf(device).setName(bottle.name)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val link = shadowOf(gatt)
            bottle.services.forEach(link::addDiscoverableService)
            bottle.notifying.forEach(link::allowCharacteristicNotification)
            bottle.connected(gatt, link.gattCallback)
            Handler(Looper.getMainLooper()).post { link.notifyConnection(bottle.address) }
        }
        // every half second to the scans running then (the shadow scanner hands its stored results only to scans
        // without a filter list, and the app's library always gives one); like a one-link BLE device it is silent
        // while an app's link to it is up
        val advertisement = bottle.advertisement
        val main = Handler(Looper.getMainLooper())
        main.post(object : Runnable {
            override fun run() {
                val result = ScanResult(device, ScanRecord.parseFromBytes(advertisement), rssi, System.nanoTime())
                if (bottle.gatt?.let { shadowOf(it).isConnected } != true) shadowOf(adapter.bluetoothLeScanner).scanCallbacks
                    .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
                main.postDelayed(this, 500)
            }
        })
    }

    protected var started: android.app.Activity? = null

    /**
     * The test's app goes to the background, as a finished test's process would end: its BLE streams let go of the
     * bottle, which the next test's app (the same BLE client object) would otherwise find still connected.
     */
    @org.junit.After
    fun leave() {
        // the controller that started it (Host keeps none)
        started?.let { org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<*>>(shadowOf(it), "controller").pause().stop() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the dashboard's Compose button that shows [text] (or is described so), once it shows. */
    protected fun tapCompose(activity: android.app.Activity, text: String) {
        val roots = mutableListOf<RootForTest>()
        fun walk(v: View) {
            if (v is RootForTest) roots += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        fun button() = roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { n ->
            ((n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
                .contains(text) && SemanticsActions.OnClick in n.config
        }
        Host.waitFor(text) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** From the dashboard's Pair button to the pairing sheet, its scan permissions granted when it asks. */
    protected fun openPairingSheet(email: String): PairingBottomSheet {
        val activity = Host.atDashboard(email).also { started = it }
        tapCompose(activity, "Pair")
        val dashboard = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        grantScan(activity)
        return dashboard.childFragmentManager.findFragmentByTag("pairing") as PairingBottomSheet
    }

    /** Grants the scan permissions [activity] asks for, as the user does. */
    protected fun grantScan(activity: android.app.Activity) {
        Host.waitFor("the scan permissions asked") { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertTrue(Manifest.permission.BLUETOOTH_SCAN in asked.requestedPermissions)
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }

    protected fun texts(sheet: PairingBottomSheet) = ScreenTools.visibleTexts(sheet.requireView())

    /** The user's [bottle] paired from the dashboard's sheet, the app connected to it: the sheet, showing it. */
    protected fun paired(email: String, bottle: SimulatedBottle): PairingBottomSheet {
        inReach(bottle, -45)
        val sheet = openPairingSheet(email)
        Host.waitFor("the bottle listed") { "Quavelio SWB " + bottle.name.takeLast(4) in texts(sheet) }
        sheet.requireView().findViewById<View>(R.id.swbInfoScanned).findViewById<View>(R.id.tvPairingStatus).performClick()
        Host.waitFor("the paired bottle shown") { sheet.requireView().findViewById<View>(R.id.btnUnpair).isShown }
        return sheet
    }

    /** Pulls [activity]'s dashboard down once its last refresh has closed: the bottle read and the sync answered. */
    protected fun pullToSync(activity: com.quavelio.ui.main.MainActivity) {
        val refresh = Host.dashboard(activity).binding.swipeRefresh
        val synced = { androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0) }
        val before = synced()
        Host.waitFor("the refresh header closed") { refresh.appBarLayout?.animation?.hasEnded() != false }
        Host.drag(refresh, 200f, 100f, 200f, 600f)
        Host.waitFor("the bottle read") { BottlePrefs.getPrefs().contains("ANCHOR_TIME") && synced() != before && !activity.mainViewModel.isSyncing }
    }

    /** Today's water (ml) as the stand-in's dashboard has it. */
    protected fun standInWater(): Double {
        val today = Host.get("gamification/api/dashboards").entrySet().maxBy { it.key }.value.asJsonObject
        return today["kpis"].asJsonArray.map { it.asJsonObject }.first { it["name"].asString == "water" }["consumed"].asDouble
    }

}

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's BLE client (an object) of an earlier test's app would keep its scans and receivers
@org.robolectric.annotation.Config(instrumentedPackages = ["bottle"])
class BottleTest : BottleSteps() {
    private val near = SimulatedBottle("C0:FF:EE:00:12:34")
    private val far = SimulatedBottle("C0:FF:EE:00:56:78")

    @Test
    fun scanListsTheBottlesByStrengthAndPairsTheClosest() {
        inReach(far, -80)
        inReach(near, -45)
        val sheet = openPairingSheet("pair@example.com")
        Host.waitFor("both bottles listed") { "Quavelio SWB 5678" in texts(sheet) }
        assertEquals("Quavelio SWB 1234", sheet.requireView().findViewById<View>(R.id.swbInfoScanned)
            .findViewById<TextView>(R.id.tvName).text.toString())

        sheet.requireView().findViewById<View>(R.id.swbInfoScanned).findViewById<View>(R.id.tvPairingStatus).performClick()
        val bottles = Host.backend.feature(Bottle::class.java)
        Host.waitFor("the link") { bottles.linkOf("pair@example.com") != null && BottlePrefs.getPassword().latestPassword != null }
        val link = bottles.linkOf("pair@example.com")
        assertEquals(near.address, link.mac)
        assertEquals(PasswordPair(link.defaultPassword, link.password), BottlePrefs.getPassword())
        assertEquals(near.address, PrefsStore.getDeviceAddress())
        // the app then connects, signs in with the factory password and gives the bottle its new one
        Host.waitFor("the bottle's new password") { near.password == link.password }
    }

    @Test
    fun unpairingFromTheSheetUnlinksTheBottle() {
        val sheet = paired("unpair@example.com", SimulatedBottle("C0:FF:EE:00:DE:F0"))
        val unpair = sheet.requireView().findViewById<View>(R.id.swbInfo).findViewById<View>(R.id.btnUnpair)
        unpair.performClick()
        Host.waitFor("the confirmation") { sheet.childFragmentManager.findFragmentByTag("unpair_confirmation")?.isResumed == true }
        val confirm = sheet.childFragmentManager.findFragmentByTag("unpair_confirmation") as androidx.fragment.app.DialogFragment
        confirm.requireView().findViewById<View>(R.id.removeUserButton).performClick()
        Host.waitFor("the unlink") { Host.backend.feature(Bottle::class.java).linkOf("unpair@example.com") == null }
    }

    @Test
    fun theBottlesDrinksAreSyncedToTheWaterKpi() {
        val bottle = SimulatedBottle("C0:FF:EE:00:5A:7C")
        paired("sync@example.com", bottle).dismiss()
        val activity = started as com.quavelio.ui.main.MainActivity
        // the first sync after pairing reads the bottle and has it start its clock (the app's anchor)
        pullToSync(activity)
        bottle.drink(220)
        bottle.drink(135)
        pullToSync(activity)
        val water = { (Host.dashboard(activity).binding.todayView.rvTodayDashboard.adapter as KpiCardAdapter).kpis.first { it.name == KpiType.water }.consumed }
        Host.waitFor("the water synced") { water() == 355.0 && bottle.intakes.isEmpty() }
        assertEquals(355.0, standInWater(), 0.0)
    }

    @Test
    fun aBottleOfAnotherUserIsRefusedAndAScanWithoutBottlesSaysSo() {
        // the stand-in backend is shared by the tests: this bottle is of this test only
        val taken = SimulatedBottle("C0:FF:EE:00:9A:BC")
        Host.account("first@example.com", "Secret123", enrolled = true)
        val login = Host.post("identity/api/accounts/login", """{"username":"first@example.com","password":"Secret123"}""")
        val token = com.google.gson.JsonParser.parseString(login).asJsonObject["access_token"].asString
        Host.post("gamification/api/swb/link", """{"macAddress":"${taken.address}","bottleName":"${taken.name}"}""", "Bearer $token")

        val sheet = openPairingSheet("second@example.com")
        Host.waitFor("the empty scan") { texts(sheet).any { it.startsWith("No bottle found nearby") } }
        inReach(taken, -45)
        Host.waitFor("the bottle listed") { "Quavelio SWB 9ABC" in texts(sheet) }
        sheet.requireView().findViewById<View>(R.id.swbInfoScanned).findViewById<View>(R.id.tvPairingStatus).performClick()
        Host.waitFor("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != sheet.dialog }
        assertTrue(ScreenTools.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains("This bottle is already paired with another user."))
        assertEquals(taken.address, Host.backend.feature(Bottle::class.java).linkOf("first@example.com").mac)
        assertEquals(PasswordPair(), BottlePrefs.getPassword())
    }
}

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own again: after an unpairing in the same sandbox, the dashboard's bottle icon was not redrawn
@org.robolectric.annotation.Config(instrumentedPackages = ["bottle", "galritia"])
class FindBottleTest : BottleSteps() {
    @Test
    fun findingTheBottleMakesItBlinkAndShowsItsBattery() {
        val bottle = SimulatedBottle("C0:FF:EE:00:F1:2D")
        paired("find@example.com", bottle).dismiss()
        tapCompose(started!!, "Battery full")
        val spot = Host.sheet(Host.shown(started as androidx.fragment.app.FragmentActivity), "spot").requireView()
        val button = spot.findViewById<View>(R.id.spotButton)
        Host.waitFor("the spot button enabled") { button.isEnabled && button.isShown }
        assertEquals("Battery full", spot.findViewById<View>(R.id.bottleBattery).contentDescription)
        button.performClick()
        Host.waitFor("the bottle's blink") { bottle.blinks == 1 }
    }
}
