/*
 * Uploads a multipart profile image. On success it stores the returned image path in the health
 * repository, posts the response body to profileImageUpdateResult and logs an analytics event.
 * Errors are only posted.
 */
package profile

import androidx.lifecycle.viewModelScope
import app.bottle2.AnalyticsLogger
import app.logging.Logger
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

fun ProfileViewModel.saveProfileImage(part: MultipartBody.Part) = viewModelScope.launch {
    when (val response = profileRepository.uploadProfileImage(part)) {
        is NetworkResponse.Success -> {
            Logger.info("Image Updated Successfully")
            // The !! requires a response body, and the path is saved before the result is posted.
            healthRepository.saveProfileImagePath(response.body!!.imagePath)
            profileImageUpdateResult.postSuccess(response.body)
            AnalyticsLogger.logEventWithDefaults("updated profile")
        }

        is NetworkResponse.ErrorResponse -> {
            profileImageUpdateResult.postError(response)
        }
    }
}
