package app.signupform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resource.Resource
import app.spinner.SpinnerItem
import app.util.postLoading
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.UserRegistration
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import network.DataRepository

/**
 * State of the sign-up form (first and last name, phone number, country) and the countries list.
 * The form's values go into [userRegistration], which the next screen completes.
 */
class SignupFormViewModel(private val dataRepository: DataRepository) : ViewModel() {

    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    /** Text of the phone field as typed. */
    val email = MutableLiveData<String>()
    /** Set by the screen from the country code picker. */
    val isPhoneValid = MutableLiveData<Boolean>()
    /** Full number with country prefix once valid, else "". */
    var phoneNumber: String = ""
    val countryId = MutableLiveData<String?>()
    /** Region the phone picker starts with (ISO code, e.g. "AE"). */
    var regionCode: String? = null
        private set

    val userRegistration = UserRegistration()

    val countries = MutableLiveData<Resource<List<SpinnerItem>>>()

    /** Each phone text change: the screen re-validates the number. */
    val phoneValid: LiveData<String> get() = email
    val phoneFocus: LiveData<Boolean> get() = isPhoneValid

    /** Next is enabled once both names, a valid phone number and a country are given. */
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = !firstName.value.isNullOrBlank() && !lastName.value.isNullOrBlank() &&
                isPhoneValid.value == true && !countryId.value.isNullOrBlank()
        }
        addSource(firstName, update)
        addSource(lastName, update)
        addSource(isPhoneValid, update)
        addSource(countryId, update)
    }

    init {
        loadCountries()
    }

    fun setRegionCode(code: String) {
        regionCode = code
    }

    /** [code] is the country's code, or null when the country field was edited by hand. */
    fun onCountryChanged(code: String?) {
        countryId.value = code
    }

    fun loadCountries() {
        countries.postLoading()
        viewModelScope.launch {
            val response = dataRepository.getCountries()
            if (response is NetworkResponse.Success) {
                countries.postSuccess(response.body.orEmpty().map { it.toDto() })
            } else if (response is NetworkResponse.ErrorResponse) {
                countries.postResult(response)
            }
        }
    }
}
