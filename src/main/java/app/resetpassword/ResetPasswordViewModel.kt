package app.resetpassword

import app.bottle2.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavelio.data.models.api.ResetPasswordBody
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import network.AuthenticationRepository
import app.resource.Resource
import app.util.postError
import app.util.postSuccess

/**
 * Holds the reset-password form state and posts the outcome of the reset request to resetResult.
 */
class ResetPasswordViewModel(val authenticationRepository: AuthenticationRepository) : ViewModel() {

    /**
     * Button is enabled only when password and confirm password values are not blank.
     */
    val isButtonEnabled = MutableLiveData<Boolean>()

    /**
     * This mutable live data is responsible for holding password value.
     */
    val password = MutableLiveData<String?>()
    /**
     * This mutable live data is responsible for holding confirm password value.
     */
    val confirmPassword = MutableLiveData<String?>()

    val isPasswordValid = MutableLiveData<Boolean>()

    val resetResult = MutableLiveData<Resource<Boolean>>()

    /**
     * Updates LiveData with setValue, so it must be called on the main thread. Example: "abcdefgh"
     * and "x" makes isPasswordValid true and enables the button.
     */
    fun updateInputs(password: String?, confirmPassword: String?) {
        this.password.value = password
        this.confirmPassword.value = confirmPassword

        isPasswordValid.value = isPasswordMatching()
        isButtonEnabled.value = !password.isNullOrBlank() && !confirmPassword.isNullOrBlank()
    }

    /**
     * Checks only the length of password, never confirmPassword. Null gives false, and "." skips
     * line breaks, so a newline-split value can fail.
     */
    fun isPasswordMatching(): Boolean {
        // A valid password has at least 8 characters
        return password.value?.matches(Regex("^.{8,}$")) ?: false
    }


    /**
     * Only Success and ErrorResponse change resetResult. Any other response leaves it untouched,
     * and analytics fire only on success.
     */
    fun resetPassword(body: ResetPasswordBody) {
        viewModelScope.launch {
            when (val networkResponse = authenticationRepository.resetPassword(body)) {
                is NetworkResponse.Success -> {
                    resetResult.postSuccess(true)
                    AnalyticsLogger.logEventWithDefaults("reset password")
                }
                is NetworkResponse.ErrorResponse -> resetResult.postError(networkResponse)
                else -> {}
            }
        }
    }
}
