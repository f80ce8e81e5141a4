package signup

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.UserRegistration
import com.quavelio.data.network.adapters.NetworkResponse
import network.AuthenticationRepository

/**
 * State of the sign-up screen (email used as user name, password, second input, terms) and the
 * registration call. The registration started on the sign-up form arrives through
 * [registration]; the screen adds the credentials and submits it.
 */
class SignupViewModel(private val authenticationRepository: AuthenticationRepository) : ViewModel() {

    /** Text of the email field; it is sent as both user name and email address. */
    val username = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /** Text of the second input under the password. */
    val email = MutableLiveData<String>()
    /** Terms check box state. */
    val validationFlag = MutableLiveData<Boolean>()
    /** false while a registration is in flight (posted by the screen), true again after a failure. */
    val hasSubmitted = MutableLiveData<Boolean>()

    var registration: UserRegistration? = UserRegistration()

    val usernameFocus: LiveData<String> get() = username
    val passwordFocus: LiveData<String> get() = password
    val termsChecked: LiveData<Boolean> get() = validationFlag
    val submitButtonEnabledState: LiveData<Boolean> get() = hasSubmitted

    /** Sign-up is possible once every field is filled and the terms are accepted. */
    val submitButtonEnabled = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = !username.value.isNullOrBlank() && !password.value.isNullOrBlank() &&
                !email.value.isNullOrBlank() && validationFlag.value == true
        }
        addSource(username, update)
        addSource(password, update)
        addSource(email, update)
        addSource(validationFlag, update)
    }

    /** Outcome of [submitRegistration]; a failed call keeps the response (validation errors). */
    val signupResult = MutableLiveData<Resource<Unit>>()

    fun isEmailValid(): Boolean = username.value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

    /** At least 8 characters, and the second input (the confirmation) the same. */
    fun isPasswordValid(): Boolean = (password.value?.length ?: 0) >= 8 && password.value == email.value

    /** Upper- and lower-case letters and a digit. */
    fun isPasswordStrong(): Boolean = password.value.orEmpty().let { p ->
        p.any { it.isUpperCase() } && p.any { it.isLowerCase() } && p.any { it.isDigit() }
    }

    suspend fun submitRegistration(registration: UserRegistration) {
        val response = authenticationRepository.register(registration)
        if (response is NetworkResponse.Success) {
            signupResult.postSuccess(Unit)
        } else if (response is NetworkResponse.ErrorResponse) {
            hasSubmitted.postValue(true)
            signupResult.postResult(response)
        }
    }
}
