package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dto.KpisEventDto
import network.HealthRepository

/**
 * View model of the settings sheet (the name is the one its callers and DI binding use). It exposes
 * the user's KPI event, which decides whether the health-tracker option is offered.
 */
class PushToken(val healthRepository: HealthRepository) : ViewModel() {
    val kpisEvent: LiveData<KpisEventDto?> = healthRepository.kpisEventData()
}
