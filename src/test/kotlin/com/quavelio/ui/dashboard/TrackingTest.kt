package com.quavelio.ui.dashboard

import app.obrenia.calculateCarbonOffset
import com.quavelio.testing.AppTest
import com.quavelio.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackingTest : AppTest() {
    @Test
    fun aWalkIsTimedPausedAndEndedAndItsCo2OffsetClaimed() {
        val activity = Host.atDashboard("walk@example.com")
        val screen = activity.window.decorView
        Host.tapText(screen, "walking session")
        Host.tapText(screen, "00:00:02", tap = false) // the time walked, counted by the second
        Host.tapText(screen, "Pause")
        Host.tapText(screen, "Resume", tap = false)
        Host.tapText(screen, "End")
        Host.tapText(null, "Claim")
        Host.waitFor("the claim") { activity.mainViewModel.offsetState.value?.data != null }
        val claimed = activity.mainViewModel.offsetState.value!!.data!!.carbonOffsetTotal!!
        // what the seconds walked offset, as the card computes it
        assertTrue((2L..20L).any { calculateCarbonOffset(it, "WALKING") == claimed })
        assertEquals(claimed, activity.mainViewModel.userState.value!!.carbonFootPrint!!, 0.0)
    }
}
