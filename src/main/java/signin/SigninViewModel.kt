/*
 * Keeps sign-in form input and request results as LiveData and runs sign-in and activation-email
 * requests through the repository. Email and password feed updateSubmitEnabled, which recomputes
 * the submit flag only when it or one of its aliases is called. Sign-in is delegated to
 * SignInContinuation, which posts to loginResult and isSubmitEnabled, while resendActivationEmail
 * posts to resendResult.
 */
package signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bottle2.TokenStore
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.util.postLoading
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.LoginResponse
import com.quavelio.data.models.api.ResendActivationEmailBody
import com.quavelio.data.models.api.SignInBody
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import network.AuthenticationRepository

class SigninViewModel constructor(
    val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    val isSubmitEnabled = MutableLiveData<Boolean>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loginResult = SingleLiveEvent<Resource<LoginResponse>>()
    val resendResult = MutableLiveData<Resource<Boolean>>()

    /**
     * At construction email and password are still null, so submit starts disabled; TokenStore
     * prefs are cleared each time the view model is created.
     */
    init {
        updateSubmitEnabled()
        TokenStore.clearPrefs()
    }

    fun updateSubmitEnabled() {
        isSubmitEnabled.value = !email.value.isNullOrEmpty() && !password.value.isNullOrEmpty()
    }

    /** Same LiveData as [isSubmitEnabled], under the name the sign-in observers use. */
    val submitEnabled: MutableLiveData<Boolean> get() = isSubmitEnabled

    /** Re-checks the inputs; same as [updateSubmitEnabled]. */
    fun validateInput() = updateSubmitEnabled()

    fun validateInputs() = updateSubmitEnabled()

    /** Signs in with [body] and records [username] as the signed-in user (see [SignInContinuation]). */
    suspend fun signIn(body: SignInBody, username: String) = SignInContinuation(this, body, username)()

    /** Retry action of the resend-activation error banner (ChatClickListener kind 4). */
    fun handleClick() = resendActivationEmail()

    /**
     * Requires email to be set, since the body is built with !!. Loading is posted before the
     * coroutine starts, and a response that is neither Success nor ErrorResponse leaves that
     * loading value in place.
     */
    fun resendActivationEmail() {
        resendResult.postLoading()
        val body = ResendActivationEmailBody(email = email.value!!)
        viewModelScope.launch {
            val response = authenticationRepository.resendActivation(body)
            if (response is NetworkResponse.Success) {
                resendResult.postSuccess(data = true)
            } else if (response is NetworkResponse.ErrorResponse) {
                // A failed resend re-enables submit, the same as a failed sign-in.
                isSubmitEnabled.postValue(true)
                resendResult.postResult(response)
            }
        }
    }

}
