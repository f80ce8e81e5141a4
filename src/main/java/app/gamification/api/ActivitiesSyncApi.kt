/*
 * Two Retrofit bindings for the same activity sync endpoint: one suspends and returns a typed
 * success or error result, and the other returns a Call that the caller runs itself.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.SyncDataModel
import com.quavelio.data.models.api.SyncModel
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ActivitiesSyncApi {
    
    @Headers("Content-Type: application/json")
    @POST("gamification/api/Activities/sync")
    suspend fun syncActivities(@Body body: SyncDataModel): NetworkResponse<SyncModel, ErrorModel>
    
    /**
     * This sends the same request and body as syncActivities, but the returned Call does nothing
     * until the caller executes or enqueues it, and it has no typed error model.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/Activities/sync")
    fun syncActivitiesCall(@Body body: SyncDataModel): Call<SyncModel>
}
