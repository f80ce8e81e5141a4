package com.quavelio.ui.bottle

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import app.beacon.BeaconSyncManager
import bottle.SimulatedBottle
import com.quavelio.HealthApplication
import com.quavelio.testing.Host
import com.quavelio.ui.main.MainActivity
import org.altbeacon.beacon.service.BeaconService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Beacon background sync: the paired bottle's iBeacon, seen by AltBeacon in the background, has the app sync its drinks. */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's BLE client and the beacon library's manager are objects
@Config(instrumentedPackages = ["bottle", "app.beacon"])
class BeaconTest : BottleSteps() {
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val beaconScans get() = shadowOf(context.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner)
        .scanCallbacks.filter { it.javaClass.name.startsWith("org.altbeacon") }

    /** The user's [bottle] paired and read; then the app, allowed to scan in the background, goes there. */
    private fun inBackground(email: String, bottle: SimulatedBottle): MainActivity {
        paired(email, bottle).dismiss()
        val activity = started as MainActivity
        // the first read starts the bottle's clock (the app's anchor); the next finds no drinks and keeps the clock (the
        // background sync's first state is the last one seen, and one of a clock just reset ends that sync at its start)
        repeat(2) { pullToSync(activity) }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Robolectric starts and binds no service: the library's scanning service is made and bound as the system does
        val service = Robolectric.buildService(BeaconService::class.java).create().get()
        val intent = Intent(context, BeaconService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        bottle.drink(300)
        leave()
        started = null
        Host.waitFor("the app in the background") { HealthApplication.isInBackground && shadowOf(context).peekNextStartedService() != null }
        service.onStartCommand(shadowOf(context).nextStartedService, 0, 1)
        return activity
    }

    private fun text(id: Int) = notifications.getNotification(id)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun theBottlesBeaconHasItsDrinksSyncedAndTheNotificationsStopEndsTheScanning() {
        val bottle = SimulatedBottle("C0:FF:EE:00:BE:AC")
        inBackground("beacon@example.com", bottle)
        Host.waitFor("the drinks synced") { bottle.intakes.isEmpty() && text(456)?.startsWith("300 ") == true }
        assertEquals(300.0, standInWater(), 0.0)

        notifications.getNotification(456).actions.single().actionIntent.send()
        Host.waitFor("the scanning stopped") { beaconScans.isEmpty() }
        assertEquals(context.getString(com.quavelio.R.string.sync_notification_text), text(1002))
    }

    @Test
    // a sandbox of its own again: the process's lifecycle owner and the beacon library's manager keep the first app
    @Config(instrumentedPackages = ["bottle", "app.beacon", "notification"])
    fun aRefusedUploadLeavesTheDrinksOnTheBottle() {
        val bottle = SimulatedBottle("C0:FF:EE:00:BE:AD")
        val activity = inBackground("beacon.refused@example.com", bottle)
        val beacon = (activity.application as HealthApplication).di.direct.instance<BeaconSyncManager>()
        Host.backend.maintenance = true
        try {
            Host.waitFor("the region's sync") { beacon.syncInProgress }
            Host.waitFor("the sync refused") { !beacon.syncInProgress }
        } finally {
            Host.backend.maintenance = false
        }
        assertEquals(listOf(300), bottle.intakes.map { it.ml })
        assertEquals(null, text(456)) // no intake to show
    }
}
