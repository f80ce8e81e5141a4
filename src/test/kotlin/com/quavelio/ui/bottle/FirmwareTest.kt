package com.quavelio.ui.bottle

import android.widget.TextView
import app.ota.FirmwareUpdateDialog
import backend.Bottle
import bottle.SimulatedBottle
import com.quavelio.R
import com.quavelio.testing.Host
import com.quavelio.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own, as BottleTest's: the app's BLE client is an object
@org.robolectric.annotation.Config(instrumentedPackages = ["bottle"])
class FirmwareTest : BottleSteps() {
    /** The user's [bottle] paired and synced, its firmware older than the stand-in's: Update on the offer tapped. */
    private fun updateAccepted(email: String, bottle: SimulatedBottle) {
        paired(email, bottle).dismiss()
        Host.drag(Host.dashboard(started as MainActivity).binding.swipeRefresh, 200f, 100f, 200f, 600f)
        Host.tapOk(Host.dialogSaying("A new software update is available for your bottle."))
    }

    @Test
    fun theOfferedUpdateIsWrittenToTheBottleWithItsProgress() {
        val bottle = SimulatedBottle("C0:FF:EE:00:0A:01", firmware = "A:0.05")
        updateAccepted("ota@example.com", bottle)
        val activity = started as MainActivity
        Host.waitFor("the update dialog") { (activity.supportFragmentManager.findFragmentByTag("FWDialog") as? FirmwareUpdateDialog)?.isResumed == true }
        val progress = activity.supportFragmentManager.findFragmentByTag("FWDialog")!!.requireView().findViewById<TextView>(R.id.tvProgress)
        // the bottle takes the image into its other slot, restarts with it and the app, connected again, reads it
        Host.dialogSaying("Your bottle is updated to version 0.06.")
        assertEquals("100", progress.text.toString())
        assertArrayEquals(Bottle.firmwareImage('B'), bottle.image)
        assertEquals("B:0.06", bottle.firmwareVersion)
    }

    @Test
    fun aDownloadTheStandInRefusesEndsTheUpdate() {
        // the stand-in holds no image for this hardware revision
        val bottle = SimulatedBottle("C0:FF:EE:00:0A:02", firmware = "A:0.05", hardwareVersion = "2.0")
        updateAccepted("otafailed@example.com", bottle)
        Host.dialogSaying("The update could not be downloaded.")
        assertEquals("A:0.05", bottle.firmwareVersion)
    }

    @Test
    fun aBottleOutOfReachDuringTheUpdateEndsIt() {
        val bottle = SimulatedBottle("C0:FF:EE:00:0A:03", firmware = "A:0.05").apply { blocksInReach = 4 }
        updateAccepted("otaaway@example.com", bottle)
        Host.dialogSaying("The update failed. Please try again.")
        assertNull(bottle.image)
        assertEquals("A:0.05", bottle.firmwareVersion)
    }
}
