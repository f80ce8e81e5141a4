package com.quavelio.data.models.api

import app.bottle2.KpiPicker
import app.bottle2.NonStepsKpiFilter
import app.bottle2.PrefsStore
import app.bottle2.WaterKpiFilter
import app.config3.EnvironmentConfig
import app.dto.DashboardDto
import app.domain.KpiType
import com.google.gson.annotations.SerializedName as b_2

data class Dashboard(

    @b_2("id")
    private val id: String,

    @b_2("kpis")
    private val kpis: List<Kpi>,

    @b_2("lastSynced")
    private val lastSynced: String,

    @b_2("creditsProgress")
    private val creditsProgress: Double? = null,

    @b_2("creditsTarget")
    private val creditsTarget: Double? = null,

    @b_2("creditsPerTarget")
    private val creditsPerTarget: Double? = null
) {

    fun toDto(hasDeviceAddress: Boolean?): DashboardDto {
        // Convert all the KPIs before picking the desired ones
        val convertedKpis = kpis.map { it.toDto() }.toMutableList()
        if (!EnvironmentConfig.selected.swbEnabled) {
            convertedKpis.removeAll(WaterKpiFilter)
        }
        convertedKpis.removeAll(NonStepsKpiFilter)
        // Null credit fields become 0; targets are truncated, so 12.7 becomes 12.
        return DashboardDto(
            id = id,
            kpis = KpiPicker.pickKpis(convertedKpis).filterNotNull(),
            lastSynced = lastSynced,
            creditsProgress = creditsProgress ?: 0.0,
            creditsTarget = creditsTarget?.toInt() ?: 0,
            creditsPerTarget = creditsPerTarget?.toInt() ?: 0
        ).apply {
            // Only water and steps stay enabled; every other KPI is switched off.
            kpis.forEach { it.enabled = it.name == KpiType.water || it.name == KpiType.steps }
        }.apply {
            // A null argument falls back to the stored preference.
            val hasAddress = hasDeviceAddress ?: PrefsStore.hasDeviceAddress()
            // Runs after the step above, so water stays disabled without a device address.
            kpis.find { it.name == KpiType.water }
                ?.also { it.enabled = hasAddress }
        }
    }
}
