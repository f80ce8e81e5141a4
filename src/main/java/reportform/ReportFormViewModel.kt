/*
 * Keeps the bug report form state in LiveData and submits the report. The selected category, the
 * details text and the enabled flag feed a MediatorLiveData that recomputes validity whenever any
 * of them changes. sendReport launches in viewModelScope and gathers the saved user, zipped logs
 * and device strings. It submits them through the repository and posts the outcome to
 * reportResult.
 */
package reportform

import android.os.Build
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bottle2.PrefsStore
import app.bugreport.BugCategoryModel as BugCategory
import app.logging.Logger
import app.logging.LogManager
import app.resource.Resource
import app.util.AnswerTextFormatter
import app.util.postError
import app.util.postSuccess
import com.quavelio.data.models.api.ReportResponse
import com.quavelio.data.network.adapters.NetworkResponse
import java.util.Locale
import kotlinx.coroutines.launch
import network.ReportRepository

class ReportFormViewModel(private val reportRepository: ReportRepository) : ViewModel() {

    val categories = MutableLiveData<List<BugCategory>>()
    val selectedCategory = MutableLiveData<BugCategory?>()
    val details = MutableLiveData<String?>()
    val formEnabled = MutableLiveData<Boolean>()

    val isFormValid = MediatorLiveData<Boolean>()

    init {
        selectedCategory.value = null
        details.value = null
        formEnabled.value = true

        // Each source change triggers updateFormValidity.
        isFormValid.addSource(selectedCategory) { updateFormValidity() }
        isFormValid.addSource(formEnabled) { updateFormValidity() }
        isFormValid.addSource(details) { updateFormValidity() }
    }

    fun updateFormValidity() {
        // Example: category "Sleep", enabled true and details "   " gives false, because blank
        // details fail the check.
        isFormValid.value = selectedCategory.value?.category?.isNotEmpty() == true
                && formEnabled.value == true
                && details.value?.isBlank() == false
        Logger.d("is form valid ${isFormValid.value}")
    }

    val reportResult = MutableLiveData<Resource<ReportResponse>>()

    /**
     * This assigns through value, so it belongs on the main thread. The mediator then recomputes
     * validity.
     */
    fun setDetails(value: String?) {
        this.details.value = value
        Logger.d("entered details ${details.value}")
    }

    fun sendReport() {
        viewModelScope.launch {
            val user = PrefsStore.getUser()
            val file = LogManager.zipLogs()
            val comment = details.value
            // Throws if no category is selected.
            val category = selectedCategory.value!!
            // Example: category "Sleep" with comment "no data" gives "Sleep: no data". A null or
            // empty comment sends just "Sleep".
            val finalComment = if (comment.isNullOrEmpty()) category.category else "${category.category}: $comment"
            // Locale.ENGLISH keeps the text the same whatever the device locale.
            val systemInfo = String.format(Locale.ENGLISH, "Android %s", Build.VERSION.RELEASE)
            val deviceId = AnswerTextFormatter.capitalize(Build.MANUFACTURER) + " " + Build.MODEL
            val healthDevice = PrefsStore.getEnabledHealthTracker().displayName
            val data = listOf("Android")

            // Without a saved user, phone number and country are sent as empty strings.
            val response = reportRepository.submitReport(
                reportComment = finalComment,
                file = file,
                deviceId = deviceId,
                systemInfo = systemInfo,
                healthDevice = healthDevice,
                data = data,
                phoneNo = user?.phoneNumber ?: "",
                country = user?.countryName ?: ""
            )

            // Other response variants post nothing, so reportResult keeps its earlier value.
            when (response) {
                is NetworkResponse.Success -> postSuccess(reportResult, response.body!!)
                is NetworkResponse.ErrorResponse -> {
                    // This forces the form valid until the next source change recomputes it.
                    isFormValid.postValue(true)
                    postError(reportResult, response)
                }
                else -> {}
            }
        }
    }
}
