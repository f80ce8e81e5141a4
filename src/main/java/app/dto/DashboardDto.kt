/*
 * Carries one dashboard day's KPIs, date and credit figures, plus mutable display flags.
 */
package app.dto

import com.quavelio.data.models.dto.KpiDto
import org.joda.time.LocalDate as CalendarDate

/**
 * With no arguments, localDate is today's date from Joda's LocalDate() in the default time zone.
 */
data class DashboardDto(
    val id: String? = null,
    var kpis : List<KpiDto> = emptyList(),
    val lastSynced: String = "",
    var localDate: CalendarDate = CalendarDate(),
    var today : Boolean = false,
    var isShimmering : Boolean=false,
    var futureDay: Boolean = false,
    val isVisible: Boolean =true,
    var isSelected: Boolean =false,
    val creditsProgress: Double = 0.0,
    val creditsTarget: Int = 0,
    val creditsPerTarget: Int = 0,
)
