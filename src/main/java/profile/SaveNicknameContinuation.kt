package profile

import androidx.lifecycle.viewModelScope
import app.bottle2.AnalyticsLogger
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import okhttp3.RequestBody

fun ProfileViewModel.saveEditNicknameBottomSheet(body: RequestBody, nickname: String) = viewModelScope.launch {
    // Only the fourth argument carries data; the other four are passed as null.
    when (val response = profileRepository.updateProfile(null, null, null, body, null)) {
        is NetworkResponse.Success -> {
            nicknameUpdateResult.postSuccess(Unit)
            // The analytics event is sent only on success, after observers get the result.
            AnalyticsLogger.logEventWithDefaults("updated profile")
        }

        is NetworkResponse.ErrorResponse -> {
            nicknameUpdateResult.postError(response)
            healthRepository.updateNickname(nickname)
        }
    }
}

/**
 * Coroutine body for launch(block = ...): runs [saveEditNicknameBottomSheet] with [oldNickname] as the
 * nickname to put back if the server refuses the change. The last argument is not used.
 */
class SaveNicknameContinuation(
    private val viewModel: ProfileViewModel,
    private val body: RequestBody,
    private val oldNickname: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.saveEditNicknameBottomSheet(body, oldNickname).join()
    }
}
