/*
 * Pairs a KPI list with a seasonal event code.
 */
package app.dto

import com.quavelio.data.models.dto.KpiDto
import app.domain.SeasonalEvent

data class KpisEventDto(var kpis:List<KpiDto>,val specialEvent:Int){
    /**
     * Defaults to no KPIs and the no-event value.
     */
    constructor():this(mutableListOf(), SeasonalEvent.NoEvent.value)
}
