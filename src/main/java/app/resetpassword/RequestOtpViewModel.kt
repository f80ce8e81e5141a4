package app.resetpassword

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.SingleLiveEvent
import network.AuthenticationRepository

class RequestOtpViewModel(val authenticationRepository: AuthenticationRepository) : ViewModel(){

    /** Result of the code request ([resendResult]), under the name the request screen uses. */
    val requestOtpState get() = resendResult

    /** Asks the server to mail a code to [email] (see the top-level requestOtp). */
    suspend fun requestOtp() = app.resetpassword.requestOtp(this)

    val email = MutableLiveData<String>()
    val resendResult = SingleLiveEvent<Resource<Unit>>()
    val isEmailFilled = MediatorLiveData<Boolean>()
    val isEmailValid = MediatorLiveData<Boolean>()

    init {
        // Both flags update only when email emits while they are observed, and they start unset.
        isEmailFilled.addSource(email) { isEmailFilled.value = !email.value.isNullOrBlank() }

        isEmailValid.addSource(email) {
            val email = this.email.value
            // A null email counts as invalid. A padded address can be filled but not valid.
            this.isEmailValid.value = email?.let {
                Patterns.EMAIL_ADDRESS.matcher(it).matches()
            } ?: false
        }
    }
}
