/*
 * Holds the calendar's current date as LiveData and loads one month of dashboard data through the
 * repository. The date starts at today, or one month earlier when today is the first of the month.
 * The four step methods move it by a month or a day, always from the latest value. loadMonth posts
 * Loading, cancels any earlier load, then posts either the converted map or the error response.
 * Any other response kind posts nothing, so the state stays Loading.
 */
package garviRel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dto.DashboardDto
import app.util.postFailure
import app.util.postLoading
import app.util.postSuccess
import app.resource.Resource
import app.logging.Logger
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.DataRepository
import org.joda.time.LocalDate

class CalendarViewModel(private val dataRepository: DataRepository) : ViewModel() {
    /**
     * Keeps the latest month load so the next loadMonth call can cancel it, which means only the
     * newest request posts a result.
     */
    private var calendarJob: Job? = null

    val calendarState = MutableLiveData<LocalDate>()
    val dashboardListState = MutableLiveData<List<DashboardDto>>()
    /**
     * Keys are taken unchanged from the response body; only the values are converted.
     */
    val monthDataState=MutableLiveData<Resource<Map<String,DashboardDto>>>()

    init {
        // When LocalDate().x() returns 1, the start value is moved by -1 through the same step goBack
        // uses; otherwise a fresh LocalDate is posted.
        if (LocalDate().dayOfMonth == 1) {
            val calendar = LocalDate()
            // postValue delivers on the main thread later, so calendarState.value reads null until
            // then, and a step method called before that also sets null.
            calendarState.postValue(calendar.minusMonths(1))
        } else {
            calendarState.postValue(LocalDate())
        }
    }

    fun loadMonth(month:String,year:String){
        monthDataState.postLoading()
        // Cancelling first stops a slower earlier request from overwriting a newer one. For
        // example, if loadMonth("3", …) is still running when loadMonth("4", …) is called, only
        // month 4's result is posted.
        calendarJob?.cancel()
        calendarJob=viewModelScope.launch {
            when(val response=dataRepository.getCalendarByMonthYear(month,year)){
                is NetworkResponse.Success->{
                    // A Success with a null body throws NullPointerException inside the coroutine,
                    // and no Success or Failure is posted.
                    val body= response.body!!
                    // mapValues keeps every key and converts each value with toDto(null), so a
                    // body with three keys yields a map of three DTOs.
                    val newBody=body.mapValues { entry ->
                         entry.value.toDto(null)
                    }
                    Logger.e("new month api "+newBody.keys.toList())
                    monthDataState.postSuccess(newBody)
                }
                is NetworkResponse.ErrorResponse->{
                    monthDataState.postFailure(response)
                }
                else->{}
            }
        }
    }

    fun goBack() {
        Logger.e("go back")
        // The value is set at once on the main thread, so each call steps from the latest value.
        // With no value yet, null is set.
        calendarState.value = calendarState.value?.let { it.minusMonths(1) }
    }
    /**
     * LocalDate handles month boundaries, so stepping back from the 1st gives the last day of the
     * previous month.
     */
    fun goBackDay() {
        Logger.e("go back day")
        calendarState.value = calendarState.value?.let { it.minusDays(1) }
    }

    /**
     * Joda clamps the day to the target month's length, so day 31 plus one month in a 30-day month
     * gives day 30.
     */
    fun goForward() {
        Logger.e("go forward")
        calendarState.value = calendarState.value?.let { it.plusMonths(1) }
    }
    /**
     * Stepping forward from the last day of a month gives the 1st of the next month.
     */
    fun goForwardDay() {
        Logger.e("go forward day")
        calendarState.value = calendarState.value?.let { it.plusDays(1) }
    }
}
