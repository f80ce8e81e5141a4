/*
 * A predicate that is true for history entries coded neither steps nor water.
 */
package app.bottle2

import app.domain.KpiType
import com.quavelio.data.models.dto.HistoryTargetDto

object NonWaterHistoryFilter : (HistoryTargetDto) -> Boolean by {
    it.code != KpiType.steps && it.code != KpiType.water
}
