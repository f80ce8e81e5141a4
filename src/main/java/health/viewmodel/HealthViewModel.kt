/*
 * Exposes the repository's user data to the UI as LiveData, obtained once when the view model is
 * constructed.
 */
package health.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dto.UserDto
import network.HealthRepository

class HealthViewModel(
  healthRepository: HealthRepository,
) : ViewModel() {
  val state:LiveData<UserDto?> = healthRepository.getUserData()
}
