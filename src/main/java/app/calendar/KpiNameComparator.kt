package app.calendar

import com.quavelio.data.models.dto.KpiDto
import app.util.ComparisonHelper

/**
 * Comparator for comparing Kpis by name
 */
class KpiNameComparator<T> : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return ComparisonHelper.compare((a as KpiDto).name, (b as KpiDto).name)
    }
}
