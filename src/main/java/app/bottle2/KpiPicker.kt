package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.KpiDto

object KpiPicker {
    /**
     * Always returns two slots, steps then water. Each slot holds the first matching KPI, or null
     * when none matches.
     */
    fun pickKpis(kpis: List<KpiDto>): ArrayList<KpiDto?> {
        val steps = kpis.firstOrNull { it.name == KpiType.steps }
        val water = kpis.firstOrNull { it.name == KpiType.water }
        return arrayListOf(steps, water)
    }
}
