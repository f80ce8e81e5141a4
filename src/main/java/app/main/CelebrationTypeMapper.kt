/*
 * Maps a KPI to the name of its celebration type, for joined log text.
 */
package app.main

import com.quavelio.data.models.dto.KpiDto

object CelebrationTypeMapper : (KpiDto) -> String {
    override fun invoke(it: KpiDto) = it.celebrationType.name
}
