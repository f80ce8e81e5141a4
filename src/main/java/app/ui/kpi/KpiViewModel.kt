/*
 * Starts KPI loading when created and hands out queued KPIs one at a time from the end of
 * pendingItems, which is filled through pendingKpis.
 */
package app.ui.kpi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavelio.data.models.dto.KpiDto
import network.HealthRepository

class KpiViewModel(private val healthRepository: HealthRepository) : ViewModel() {
    init {
        healthRepository.loadKpis()
    }

    private val pendingItems: ArrayList<KpiDto> = ArrayList()
    val currentItem = MutableLiveData<KpiDto>()
    val emptyState = MutableLiveData<Boolean>().apply { value = false }

    /** The KPIs still waiting to be celebrated (the celebration screen refills it). */
    val pendingKpis: ArrayList<KpiDto> get() = pendingItems

    fun showNext() = showNextItem()

    fun showNextItem() {
        if (pendingItems.isNotEmpty()) {
            // emptyState is set before removal, so the screen knows the item about to show is the
            // last. For example, size 1 sets emptyState to true and then shows that item.
            if (pendingItems.size == 1) {
                emptyState.value = true
            }
            val currentItem = if (pendingItems.isNotEmpty()) pendingItems.removeAt(pendingItems.lastIndex) else null
            this.currentItem.value = currentItem
        } else {
            emptyState.value = true
        }
    }
}
