/*
 * Holds OTP screen state: observable loading, response and resend values plus a plain phone number
 * that starts empty; no logic is defined here.
 */
package app.auth2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.resource.SingleLiveEvent
import com.quavelio.data.models.api.RequestOTPResponse

open class OtpViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    var phoneNumber: String = ""

    val otpResponse = SingleLiveEvent<Resource<RequestOTPResponse>>()

    val resendResult = MutableLiveData<Resource<Unit>>()
}
