/*
 * A predicate that is true for KPIs named neither steps nor water.
 */
package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.KpiDto

object NonStepsKpiFilter: (KpiDto) -> Boolean by {
    it.name != KpiType.steps && it.name != KpiType.water
}
