package app.dto

import com.quavelio.data.models.dto.KpiDto

/**
 * An object implementing (KpiDto) -> String, so it can be passed wherever such a mapper function
 * is expected.
 */
object KpiTitleMapper:(KpiDto) -> String{
    override fun invoke(dto: KpiDto): String = dto.name.kpiTitle

    /** This mapper, as callers holding the shared instance name it. */
    val instance: (KpiDto) -> String get() = this
}
