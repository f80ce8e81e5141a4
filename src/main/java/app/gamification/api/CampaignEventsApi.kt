/*
 * Retrofit bindings for campaign events: listing, details, registration, user submission and like
 * updates. Most calls suspend and return NetworkResponse, which pairs a decoded success body with
 * a typed error model. Where the success type is Void, the call yields no body data. Ids are
 * written into the URL path, and the list call builds its query string only from the filters that
 * are not null.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.AdmitUserErrorModel
import com.quavelio.data.models.api.ClaimPodcastResponse
import com.quavelio.data.models.api.Event
import com.quavelio.data.models.api.GetEventDetailsResponse
import com.quavelio.data.models.api.SustainabilityActivitiesBody
import com.quavelio.data.models.api.SustainabilityActivitiesResponse
import com.quavelio.data.models.api.UpdateLikeStatusActivitiesBody
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CampaignEventsApi {
    
    /**
     * Both values go into the path and no body is sent; the Int type is written into the URL as
     * its decimal text, so type 2 gives a URL ending in submitUser/2.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/campaignEvents/sustainability/{podcastId}/submitUser/{type}")
    suspend fun submitSustainabilityUser(
        @Path("podcastId") podcastId: String,
        @Path("type") type: Int
    ): NetworkResponse<ClaimPodcastResponse, ErrorModel>
    
    /**
     * Unlike the other calls here, the decoded body comes back directly and may be null, without
     * the NetworkResponse wrapper. Callers therefore get no separate success and error cases from
     * this method.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/campaignevents/like")
    suspend fun updateLikeStatus(@Body body: UpdateLikeStatusActivitiesBody): AdmitUserErrorModel?
    
    @Headers("Content-Type: application/json")
    @POST("gamification/api/campaignEvents/{eventId}/submitUser")
    suspend fun submitEventUser(
        @Path("eventId") eventId: String,
        @Body body: SustainabilityActivitiesBody
    ): NetworkResponse<Void, AdmitUserErrorModel>
    
    /**
     * The eventId goes into the path and no body is sent; a successful registration returns the
     * resulting Event.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/campaignEvents/{eventId}/register")
    suspend fun registerForEvent(@Path("eventId") eventId: String): NetworkResponse<Event, ErrorModel>
    
    /**
     * Retrofit leaves out any null query argument, so type is the only filter that is always sent.
     * For example, type 1 with only pageNumber 2 gives campaignEvents?type=1&pageNumber=2.
     */
    @GET("gamification/api/campaignEvents")
    @Headers("Content-Type: application/json")
    suspend fun getCampaignEvents(
        @Query("type") type: Int,
        @Query("subCatId") subCatId: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("pageNumber") pageNumber: Int?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("search") search: String?
    ): NetworkResponse<SustainabilityActivitiesResponse, ErrorModel>
    
    /**
     * The eventId is substituted into the path before the details segment, so its value must be a
     * single URL segment.
     */
    @GET("gamification/api/campaignEvents/{eventId}/details")
    @Headers("Content-Type: application/json")
    suspend fun getEventDetails(@Path("eventId") eventId: String): NetworkResponse<GetEventDetailsResponse, ErrorModel>
}
