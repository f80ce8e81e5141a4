/*
 * Builds a DashboardDto from the deserialized dashboard. KPIs are converted, stripped of entries
 * matched by WaterKpiFilter (only when swbEnabled is off) and NonStepsKpiFilter, then handed to
 * KpiPicker with nulls dropped. After construction, only water and steps stay enabled, and water
 * additionally needs a known device address.
 */
package com.quavelio.data.models.api

import app.bottle2.KpiPicker
import app.bottle2.NonStepsKpiFilter
import app.bottle2.PrefsStore
import app.bottle2.WaterKpiFilter
import app.config3.EnvironmentConfig
import app.dto.DashboardDto
import app.domain.KpiType
import com.google.gson.annotations.SerializedName

data class Dashboard(

    @SerializedName("id")
    private val id: String,

    @SerializedName("kpis")
    private val kpis: List<Kpi>,

    @SerializedName("lastSynced")
    private val lastSynced: String,

    @SerializedName("creditsProgress")
    private val creditsProgress: Double? = null,

    @SerializedName("creditsTarget")
    private val creditsTarget: Double? = null,

    @SerializedName("creditsPerTarget")
    private val creditsPerTarget: Double? = null
) {

    fun toDto(hasDeviceAddress: Boolean?): DashboardDto {
        // Convert all the KPIs before picking the desired ones
        val convertedKpis = kpis.map { it.toDto() }.toMutableList()
        if (!EnvironmentConfig.selected.swbEnabled) {
            convertedKpis.removeAll(WaterKpiFilter)
        }
        convertedKpis.removeAll(NonStepsKpiFilter)
        // Missing credit values become zero; the targets are truncated, so 12.9 becomes 12.
        return DashboardDto(
            id = id,
            kpis = KpiPicker.pickKpis(convertedKpis).filterNotNull(),
            lastSynced = lastSynced,
            creditsProgress = creditsProgress ?: 0.0,
            creditsTarget = creditsTarget?.toInt() ?: 0,
            creditsPerTarget = creditsPerTarget?.toInt() ?: 0
        ).apply {
            kpis.forEach { it.enabled = it.name == KpiType.water || it.name == KpiType.steps }
        }.apply {
            // An explicit argument wins; null falls back to the stored preference.
            val hasAddress = hasDeviceAddress ?: PrefsStore.hasDeviceAddress()
            // Runs after the previous apply, so it overrides water's flag; it has no effect
            // without a water KPI.
            kpis.find { it.name == KpiType.water }
                ?.also { it.enabled = hasAddress }
        }
    }
}
