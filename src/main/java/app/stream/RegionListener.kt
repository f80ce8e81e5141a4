package app.stream

import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region

/** Beacon region monitoring callbacks under the app's names. */
interface RegionListener : MonitorNotifier {
    fun onRegionEntered(region: Region?)
    fun onRegionExited(region: Region?)

    /** [state] is MonitorNotifier.INSIDE (1) or OUTSIDE (0). */
    fun onRegionStateChanged(state: Int)

    override fun didEnterRegion(region: Region?) = onRegionEntered(region)
    override fun didExitRegion(region: Region?) = onRegionExited(region)
    override fun didDetermineStateForRegion(state: Int, region: Region?) = onRegionStateChanged(state)
}
