/*
 * Gathers one sync's results in a single value of read-only fields: dashboard, points, KPIs,
 * actions, announcements, history targets, bottle and footprint figures, credit progress,
 * subscription and event data. Two getters expose existing fields under other names, so
 * showWaterSyncTooltip equals syncedWaterFirstTime and lastExternalSyncDate equals
 * externalDeviceLastSync. The external sync time stays a raw string, and the bottle info may be
 * null.
 */
package app.dto

import com.quavelio.data.models.api.Announcement
import com.quavelio.data.models.dto.HistoryTargetDto
import com.quavelio.data.models.dto.KpiDto

data class SyncDto(
        val dashboardDto: DashboardDto,
        val points: Double,
        val kpis: List<KpiDto>,
        val externalDeviceLastSync: String?,
        val actions: List<Int>,
        val announcements: List<Announcement>,
        val syncedWaterFirstTime: Boolean,
        val isAutoSync: Boolean,
        val isBottleConnected: Boolean,
        val historyTargetsDto: List<HistoryTargetDto>,
        val bottlesSaved: Int,
        val carbonFootPrint: Double,
        val credits: Int,
        val carbonFootPrintMultiplier: Double,
        val creditsProgress: Double,
        val creditsTarget: Int,
        val creditsPerTarget: Int,
        val creditsEarned: Int,
        val blueProgramSubscriptionDto: BlueProgramSubscriptionDto,
        val specialEventType: Int,
        val campaignCount: Int,
        val bottleDto: WearableDeviceInfo?
) {
        /** The water sync tooltip is shown after the first water sync. */
        val showWaterSyncTooltip: Boolean get() = syncedWaterFirstTime

        /** When the external tracker last synced, as the server sent it. */
        val lastExternalSyncDate: String? get() = externalDeviceLastSync
}
