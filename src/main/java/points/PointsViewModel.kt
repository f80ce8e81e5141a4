/*
 * Exposes the repository's points state and loads pages of points history into pointsHistory. Each
 * load posts a loading state at once, then fetches in viewModelScope and posts either success with
 * the body or failure with the error response.
 */
package points

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavelio.data.models.api.PointsHistoryResponse
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import app.logging.Logger
import network.DataRepository
import network.HealthRepository
import app.resource.Resource
import app.util.postFailure
import app.util.postLoading
import app.util.postSuccess

class PointsViewModel(healthRepository: HealthRepository, private val dataRepository: DataRepository) : ViewModel() {

    val pointsState = healthRepository.getPointsState()
    val pointsHistory = MutableLiveData<Resource<PointsHistoryResponse?>>()

    fun getPointsHistory(pageNumber: Int, pageSize: Int) {
        pointsHistory.postLoading()
        viewModelScope.launch {
            // The page number and size are passed to the repository as strings.
            when (val response = dataRepository.getPointsHistory(pageNumber.toString(), pageSize.toString())) {
                is NetworkResponse.Success -> {
                    Logger.log("Get Points History page $pageNumber success")
                    // A success with a null body posts nothing, so observers stay in the loading
                    // state.
                    response.body?.let { pointsHistory.postSuccess(it) }
                }

                is NetworkResponse.ErrorResponse -> pointsHistory.postFailure(response)
            }
        }
    }

    /** The points screen's name for [getPointsHistory]. */
    fun fetchPointsHistory(pageNumber: Int, pageSize: Int) = getPointsHistory(pageNumber, pageSize)
}
