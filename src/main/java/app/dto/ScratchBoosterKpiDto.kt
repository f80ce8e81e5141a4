/*
 * Pairs a KPI id with its name, as listed in ScratchBoosterDto.kpis.
 */
package app.dto

data class ScratchBoosterKpiDto(
    val kpiId: String,
    val kpiName: String
)
