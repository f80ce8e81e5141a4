/*
 * Launches a view-model-scoped coroutine that clears stored podcasts through the activities
 * repository.
 */
package profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ProfileViewModel.clearPodcasts() = viewModelScope.launch {
    activitiesRepository.clearPodcasts()
}
