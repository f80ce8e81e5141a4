/*
 * A predicate that is true only for history entries whose code is water.
 */
package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.HistoryTargetDto

object WaterHistoryFilter : (HistoryTargetDto) -> Boolean by { it.code == KpiType.water }
