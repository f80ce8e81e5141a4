package profile

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch

fun ProfileViewModel.deleteProfilePic() = viewModelScope.launch {
    // Requires a loaded user with a nickname; otherwise the !! throws before any request is sent.
    when (val response = profileRepository.deleteProfilePic(user.value?.nickname!!)) {
        is NetworkResponse.Success -> {
            Logger.debug("delete successful")
            healthRepository.clearCache()
            // A success without a body throws here, after the cache has already been cleared.
            deleteProfilePicResult.postSuccess(response.body!!)
        }

        is NetworkResponse.ErrorResponse -> {
            deleteProfilePicResult.postError(response)
        }

    }
}
