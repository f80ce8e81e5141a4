/*
 * Asks the server to remove the user from the program and posts Unit or the error response to
 * leaveProgramResult; it does not sign out or clear local data.
 */
package profile

import androidx.lifecycle.viewModelScope
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch

fun ProfileViewModel.leaveProgram() = viewModelScope.launch {
    when (val response = profileRepository.leaveProgram()) {
        is NetworkResponse.Success -> {
            leaveProgramResult.postSuccess(Unit)
        }

        is NetworkResponse.ErrorResponse -> {
            leaveProgramResult.postError(response)
        }
    }
}
