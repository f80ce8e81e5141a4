/*
 * Deletes the user's profile picture on the server and reports the outcome through
 * deleteProfilePicResult. On success the health repository cache is cleared before the response
 * body is posted. The continuation class wraps the same work as a coroutine block.
 */
package profile

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch

fun ProfileViewModel.deleteProfilePic() = viewModelScope.launch {
    // The nickname comes from the observed user, so the user must already be loaded or the !!
    // throws.
    when (val response = profileRepository.deleteProfilePic(user.value?.nickname!!)) {
        is NetworkResponse.Success -> {
            Logger.debug("delete successful")
            healthRepository.clearCache()
            deleteProfilePicResult.postSuccess(response.body!!)
        }

        is NetworkResponse.ErrorResponse -> {
            deleteProfilePicResult.postError(response)
        }

    }
}

/**
 * Coroutine body for launch(block = ...): runs [deleteProfilePic] and waits for it. The second
 * argument is not used.
 */
class DeleteProfilePicContinuation(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // join only waits: the job belongs to viewModelScope, so cancelling this caller stops the
        // wait but not the deletion.
        viewModel.deleteProfilePic().join()
    }
}
