/*
 * Holds the sync response that Gson fills through the SerializedName keys, and turns it into the
 * SyncDto the app uses. toUiState builds bottle info from the SWB metadata and converts the
 * dashboard twice. It filters the history targets against the stored device address and the
 * selected environment. Each missing optional value becomes zero, an empty list or a default.
 */
package com.quavelio.data.models.api

import app.bottle2.NonWaterHistoryFilter
import app.bottle2.PrefsStore
import app.bottle2.WaterHistoryFilter
import app.bottle2.WaterHistoryPredicate
import app.config3.EnvironmentConfig
import app.domain.HealthSource
import app.domain.SeasonalEvent
import app.dto.BlueProgramSubscriptionDto
import app.dto.SyncDto
import com.quavelio.data.models.BlueProgramSubscriptionModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON key actions lands in the field named status; dashboard is used without a null check.
 */
data class SyncModel(
    @SerializedName("historyTargets") private val historyTargets: List<HistoryTarget>? = null,
    @SerializedName("creditsEarned") private val creditsEarned: Int,
    @SerializedName("subscription") private val subscription: BlueProgramSubscriptionModel? = null,
    @SerializedName("externalDeviceLastSync") private val externalDeviceLastSync: String? = null,
    @SerializedName("externalDevice") private val externalDevice: String? = null,
    @SerializedName("actions") private val status: List<Int>? = emptyList(),
    @SerializedName("announcements") private val announcements: List<Announcement> = emptyList(),
    @SerializedName("points") private val points: Double,
    @SerializedName("credits") private val credits: Double? = null,
    @SerializedName("bottlesSaved") private val bottlesSaved: Double? = null,
    @SerializedName("carbonFootprintMultiplier")
    private val carbonFootPrintMultiplier: Double? = null,
    @SerializedName("carbonFootprint") private val carbonFootPrint: Double? = null,
    @SerializedName("specialEventType") private val specialEventType: Int? = null,
    @SerializedName("campaignCount") private val campaignCount: Int? = null,
    @SerializedName("swbMetaData") private val swbMetadata: SwbMetadata? = null,
    @SerializedName("dashboard") private val dashboard: Dashboard,
) {
    /**
     * The flags pass straight through: historyIndicator becomes syncedWaterFirstTime,
     * conversionsIndicator becomes isAutoSync and showQRCode becomes isBottleConnected.
     */
    fun toUiState(
        historyIndicator: Boolean,
        conversionsIndicator: Boolean,
        showQRCode: Boolean
    ): SyncDto {
        // A non-null deviceInfo marks a bottle as present; that check also feeds the dashboard,
        // the subscription fallback and bottleDto.
        val deviceInfo = swbMetadata?.toDeviceInfo()
        val healthSource = HealthSource.values().find { it.source == externalDevice }
            ?: HealthSource.values().first()

        // This conversion supplies kpis and the credits fields, while dashboardDto in the result
        // comes from the null conversion below.
        val dashboardDto = dashboard.toDto(deviceInfo != null)
        // A null list gives an empty list; otherwise the mapped DTOs go into a mutable list so the
        // filters can remove entries in place.
        val historyTargets = historyTargets?.toMutableList()?.map { it.toHistoryTargetDto() }?.toMutableList()
            ?.run {
                // Without a stored device address, targets selected by WaterHistoryFilter are
                // dropped.
                if (!PrefsStore.hasDeviceAddress())
                    removeAll(WaterHistoryFilter)
                // When the selected environment has SWB disabled, WaterHistoryPredicate matches
                // are dropped too.
                if (!EnvironmentConfig.selected.swbEnabled)
                    removeAll(WaterHistoryPredicate)
                // Runs on every call, whatever the settings.
                removeAll(NonWaterHistoryFilter)
                this
            } ?: listOf()

        val defaultDashboard = dashboard.toDto(null)
        // bottlesSaved and credits are truncated, so 12.9 becomes 12; a missing subscription
        // becomes a DTO that records only hasBottle.
        return SyncDto(
            dashboardDto = defaultDashboard,
            points = points,
            kpis = dashboardDto.kpis,
            externalDeviceLastSync = externalDeviceLastSync,
            actions = status ?: listOf(),
            announcements = announcements,
            syncedWaterFirstTime = historyIndicator,
            isAutoSync = conversionsIndicator,
            isBottleConnected = showQRCode,
            historyTargetsDto = historyTargets,
            bottlesSaved = bottlesSaved?.toInt() ?: 0,
            carbonFootPrint = carbonFootPrint ?: 0.0,
            credits = credits?.toInt() ?: 0,
            carbonFootPrintMultiplier = carbonFootPrintMultiplier ?: 0.0,
            creditsProgress = dashboardDto.creditsProgress,
            creditsTarget = dashboardDto.creditsTarget,
            creditsPerTarget = dashboardDto.creditsPerTarget,
            creditsEarned = creditsEarned,
            blueProgramSubscriptionDto = subscription?.toSubscription(deviceInfo != null)
                ?: BlueProgramSubscriptionDto(hasBottle = deviceInfo != null),
            specialEventType = specialEventType ?: SeasonalEvent.NoEvent.value,
            campaignCount = campaignCount ?: 0,
            bottleDto = deviceInfo
        )
    }
}
