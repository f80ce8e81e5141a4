package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.data.models.api.CountriesResponseItem
import com.quavelio.data.models.api.Dashboard
import com.quavelio.data.models.api.PointsHistoryResponse
import com.quavelio.data.models.api.SyncBody
import com.quavelio.data.models.api.SyncModel
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.Call

/**
 * Points history, dashboards, countries, carbon offsetting and activity sync.
 */
interface DataRepository {
    suspend fun getPointsHistory(userId: String, token: String): NetworkResponse<PointsHistoryResponse, ErrorModel>

    suspend fun getDashboards(userId: String, token: String): NetworkResponse<Map<String, Dashboard>, ErrorModel>

    /** Dashboards of one month keyed by day (yyyy-MM-dd); month is 1-12. */
    suspend fun getCalendarByMonthYear(month: String, year: String): NetworkResponse<Map<String, Dashboard>, ErrorModel>

    suspend fun getCountries(): NetworkResponse<List<CountriesResponseItem>, ErrorModel>

    suspend fun offsetCarbon(offset: Double?): NetworkResponse<CarbonOffsetResponse, ErrorModel>

    suspend fun sync(body: SyncBody): NetworkResponse<SyncModel, ErrorModel>

    /**
     * Non-suspend form of [sync]: returns an unexecuted Call.
     */
    fun syncCall(syncBody: SyncBody): Call<SyncModel>

    // Name the main view model uses
    suspend fun postCarbonOffset(offset: Double?) = offsetCarbon(offset)
}
