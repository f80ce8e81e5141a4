package app.bottomsheet

import androidx.lifecycle.Observer
import app.domain.KpiType
import app.dto.KpisEventDto
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

class HealthKpiObserver(private val settingsBottomSheet: SettingsBottomSheet): Observer<KpisEventDto?> {
    override fun onChanged(kpisEventDto: KpisEventDto?) {
        // A null event leaves visibility unchanged. An empty KPI list hides the health option.
        kpisEventDto?.let {
            // the health option is shown only when some KPI other than water or none is present
            if (kpisEventDto.kpis.any{ it.name != KpiType.water && it.name != KpiType.none})
                settingsBottomSheet.binding.lytHealth.show()
            else settingsBottomSheet.binding.lytHealth.hide()
        }
    }
}
