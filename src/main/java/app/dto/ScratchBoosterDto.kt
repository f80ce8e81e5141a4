/*
 * Describes a scratch booster: its multiplier, the KPIs it covers, display text and colors,
 * duration and an optional expiration date.
 */
package app.dto

import java.util.Date

data class ScratchBoosterDto(
    val multiplier: Int,
    val colors: List<String>,
    val kpis: List<ScratchBoosterKpiDto>,
    val boosterId: String,
    val description: String,
    val duration: Int,
    val title: String,
    val expirationDate: Date?
)
