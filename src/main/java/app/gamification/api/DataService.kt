/*
 * Declares Retrofit endpoints as suspend functions, each returning a NetworkResponse with the
 * expected body type on success and ErrorModel as the error type. Paging and date values are
 * passed as strings, so callers format numbers before calling. All five methods send the same JSON
 * Content-Type header.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.data.models.api.Co2OffsetBody
import com.quavelio.data.models.api.CountriesResponseItem
import com.quavelio.data.models.api.Dashboard
import com.quavelio.data.models.api.PointsHistoryResponse
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Points history, dashboards, countries and carbon offsetting.
 */
interface DataService {

    /**
     * Page number and size are passed as text.
     */
    @GET("gamification/api/points/history")
    @Headers("Content-Type: application/json")
    suspend fun getPointsHistory(
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String
    ): NetworkResponse<PointsHistoryResponse, ErrorModel>

    /**
     * Takes the same paging parameters as getPointsHistory, but the reply is a JSON object read
     * into a map from string key to Dashboard, the shape getCalendarByMonthYear also returns.
     */
    @GET("gamification/api/dashboards")
    @Headers("Content-Type: application/json")
    suspend fun getDashboards(
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String
    ): NetworkResponse<Map<String, Dashboard>, ErrorModel>

    /**
     * The month's dashboards keyed by day (yyyy-MM-dd); month is 1-12.
     */
    @GET("gamification/api/calendar")
    @Headers("Content-Type: application/json")
    suspend fun getCalendarByMonthYear(
        @Query("month") month: String,
        @Query("year") year: String
    ): NetworkResponse<Map<String, Dashboard>, ErrorModel>

    /**
     * Takes no parameters and reads the whole country list as one JSON array.
     */
    @GET("gamification/api/countries")
    @Headers("Content-Type: application/json")
    suspend fun getCountries(): NetworkResponse<List<CountriesResponseItem>, ErrorModel>

    /**
     * The only POST here: the Co2OffsetBody is serialized as the JSON request body and the reply
     * is read as CarbonOffsetResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/carbonOffset")
    suspend fun offsetCarbon(@Body body: Co2OffsetBody): NetworkResponse<CarbonOffsetResponse, ErrorModel>
}
