/*
 * Callback that decides, after a successful result, whether the dashboard starts an automatic
 * sync. Only onboarded users are considered. A sync starts when the fragment is still flagged as
 * initialized or the last sync falls outside the period, and only if no beacon sync is already
 * running.
 */
package app.dashboard.callbacks

import com.quavelio.HealthApplication
import com.quavelio.ui.dashboard.view.DashboardFragment
import app.sync2.LastSyncInfo
import app.common.getBoolean
import app.logging.AnalyticsFeature
import app.logging.Logger
import app.logging.logLogic
import app.resource.ResourceState
import app.resource.Resource
import app.beacon.BeaconSyncManager

class SyncCheckHandler(val fragment: DashboardFragment) : (Resource<*>?) -> Unit {
    override fun invoke(res: Resource<*>?) {
        // Only the Success state triggers the sync check.
        if (res == null || res.state != ResourceState.Success) return
        Logger.log("[SYNC] Checking if user has synced")
        val isOnboarded = false
        // isOnboarded is the default used when the onboarding flag is not stored, so a missing
        // flag means no sync check runs.
        if (HealthApplication.getBoolean("com.quavelio.is_onboarded", isOnboarded)) {
            if ((fragment.isInitialized || !LastSyncInfo.isSyncedWithinPeriod()) &&
                !(fragment.configDelegate.value as BeaconSyncManager).syncInProgress
            ) {
                // Clearing isInitialized means a later Success syncs again only when the last sync
                // falls outside the period.
                fragment.isInitialized = false
                Logger.log("[SYNC] Must sync, fill kpis from sync response")
                val message = "Auto-syncing"
                logLogic(fragment, message, AnalyticsFeature.Sync)
                fragment.dashboardViewModel.sync(true)
            } else {
                Logger.log("[SYNC] No sync needed, fill kpis from profile response")
            }
        }
    }
}
