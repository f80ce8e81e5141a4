package app.dto

import com.quavelio.data.models.dto.HistoryTargetDto

/**
 * One shared instance, usable wherever a (HistoryTargetDto) -> Any? function is expected.
 */
object KpiTitleSelector : (HistoryTargetDto) -> Any? {
    override fun invoke(dto: HistoryTargetDto) = dto.code.kpiTitle

    /** This selector as a text transform, e.g. for joinToString. */
    val instance: (HistoryTargetDto) -> CharSequence get() = { invoke(it).toString() }
}
