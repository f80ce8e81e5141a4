/*
 * A predicate that is true only for history entries with the water code.
 */
package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.HistoryTargetDto

object WaterHistoryPredicate : (HistoryTargetDto) -> Boolean by { it.code == KpiType.water }
