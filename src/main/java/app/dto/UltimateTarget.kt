package app.dto

import com.quavelio.data.models.dto.KpiDto

// Returns null for an empty list.
fun countUltimateTargetReached(list:List<KpiDto>):Int? = list.ifEmpty { null }?.count{
    // A non-empty list with no targets reached gives 0, not null.
    it.isUltimateTargetReached
}

/** [countUltimateTargetReached] called on the list. */
@JvmName("countUltimateTargetReachedIn")
fun List<KpiDto>.countUltimateTargetReached(): Int? = countUltimateTargetReached(this)
