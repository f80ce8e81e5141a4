/*
 * Holds the repositories and the observable results shared by the onboarding screens. Worker
 * classes such as the join-program and error-report coroutines take this view model, call its
 * repositories and post their outcome back into profileResult or reportResult.
 */
package onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.postLoading
import kotlinx.coroutines.launch
import com.quavelio.data.models.api.ReportResponse
import app.dto.UserDto
import network.AuthenticationRepository
import network.HealthRepository
import network.ProfileRepository
import network.ReportRepository
import app.resource.Resource
import app.resource.SingleLiveEvent

open class OnBoardingBaseViewModel constructor(
    val healthRepository: HealthRepository,
    val profileRepository: ProfileRepository,
    val reportRepository: ReportRepository,
    val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    val profileResult: SingleLiveEvent<Resource<UserDto>> = SingleLiveEvent()
    /**
     * Only SendErrorReportCoroutine writes this field. No method in this class launches that
     * coroutine.
     */
    val reportResult: MutableLiveData<Resource<ReportResponse>> = MutableLiveData()

    /**
     * Joins the program with the onboarding answers; profileResult goes to in-progress first, then
     * carries the joined user or the error.
     */
    fun joinProgram(weight: Double, height: Double, excludedList: List<String>, gender: String, dateOfBirth: String) {
        profileResult.postLoading()
        viewModelScope.launch {
            // The work runs in viewModelScope, so it is cancelled if the view model is cleared
            // before the request returns. The survey answers are always sent as an empty list from
            // here.
            JoinProgramCoroutine(this@OnBoardingBaseViewModel, weight, height, excludedList, gender, dateOfBirth, emptyList())()
        }
    }

}
