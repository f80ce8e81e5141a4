package app.chat

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.dto.KpisEventDto
import network.HealthRepository

class HealthViewModel(
    val healthRepository: HealthRepository
) : ViewModel() {

    /**
     * These two are exposed as flows, while summary stays LiveData for observers.
     */
    val healthState = healthRepository.healthStateData().asFlow()
    val actions = healthRepository.actionData().asFlow()
    val summary: LiveData<KpisEventDto?> = healthRepository.kpisEventData()
    /**
     * Compose state, so readers recompose when setFlag changes it.
     */
    val flag = mutableStateOf(false)

    fun setFlag(b: Boolean) {
        flag.value = b
    }
}
