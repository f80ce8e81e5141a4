/*
 * Observer for KPI list events. It sets up the fragment's recycler view on first use, saves a
 * changed special event value to the default shared preferences, and passes only the enabled KPIs
 * to the fragment. It sets showActivitiesItem according to whether any enabled KPI is named
 * KpiType.water.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.domain.KpiType
import app.dto.KpisEventDto
import com.quavelio.HealthApplication
import com.quavelio.data.models.dto.KpiDto
import com.quavelio.ui.dashboard.view.DashboardFragment

class KpiListObserver(val dashboardFragment: DashboardFragment) :
    Observer<KpisEventDto?> {
    override fun onChanged(value: KpisEventDto?) {
        if (value == null) return
        with(dashboardFragment) {
            if (!isInitialized) {
                DashboardFragment.setupRecyclerView(this)
            }
            if (specialEvent != value.specialEvent) {
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                    .edit()
                    .putInt("SpecialEvent", value.specialEvent)
                    .apply()
            }
            var hasWalking = false
            val filtered = value.kpis.filter { (it as KpiDto).isEnabled }
            // An empty filtered list leaves hasWalking false and is still passed to updateKpiList.
            if (filtered.isNotEmpty()) {
                hasWalking = filtered.any { it.name == KpiType.water }
            }
            showActivitiesItem = hasWalking
            updateKpiList(filtered)
        }
    }
}
