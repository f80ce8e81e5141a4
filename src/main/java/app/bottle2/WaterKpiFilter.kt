/*
 * A predicate that is true only for KPIs whose name is water.
 */
package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.KpiDto

object WaterKpiFilter : (KpiDto) -> Boolean by { it.name == KpiType.water }
