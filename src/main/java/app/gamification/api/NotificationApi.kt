/*
 * Registers a device for notifications and removes a user's registration; each method returns a
 * Call that the caller must run.
 */
package app.gamification.api

import com.quavelio.data.models.api.FcmRegistrationBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface NotificationApi {
    
    @Headers("Content-Type: application/json")
    @POST("notifications/api/ConnectedUsers")
    fun registerDevice(@Body body: FcmRegistrationBody): Call<Void>
    
    /**
     * The fixed type=mobile query stays in the URL, and userId replaces the path segment before
     * it.
     */
    @DELETE("notifications/api/ConnectedUsers/users/{userId}?type=mobile")
    @Headers("Content-Type: application/json")
    fun unregisterUser(@Path("userId") userId: String): Call<Void>
}
