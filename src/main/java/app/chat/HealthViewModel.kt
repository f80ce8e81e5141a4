/*
 * Exposes the health repository's data to the UI. Health state and actions become StateFlows, and
 * the KPI event stays LiveData under three names. A Compose flag holds one boolean, which setFlag
 * writes.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.dto.KpisEventDto
import network.HealthRepository

class HealthViewModel(
    val healthRepository: HealthRepository
) : ViewModel() {

    /**
     * Eager sharing collects from creation in viewModelScope, so the value is null only until the
     * repository's LiveData first emits.
     */
    val healthState = healthRepository.healthStateData().asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val actions = healthRepository.actionData().asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val summary: LiveData<KpisEventDto?> = healthRepository.kpisEventData()
    val flag = mutableStateOf(false)

    fun setFlag(b: Boolean) {
        flag.value = b
    }

    // The KPI event as the dashboard reads and rewrites it
    val kpis: LiveData<KpisEventDto?> get() = summary
    val kpisEvent: LiveData<KpisEventDto?> get() = summary
    val mutableKpis: MutableLiveData<KpisEventDto?> get() = healthRepository.getKpisLiveData()
}
