/*
 * Retrofit bindings for the user's profile and program membership: reading the profile and the
 * active subscription, joining or leaving, editing fields, and managing the profile picture. Every
 * call suspends and returns NetworkResponse, which pairs the success body with ErrorModel for
 * failures.
 */
package app.gamification.api

import com.quavelio.data.models.BlueProgramSubscriptionResponse
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.DeleteProfilePicBody
import com.quavelio.data.models.api.JoinProgramBody
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.data.network.adapters.NetworkResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

interface ProfileApi {
    
    @GET("gamification/api/subscriptions/active")
    @Headers("Content-Type: application/json")
    suspend fun getActiveSubscription(): NetworkResponse<BlueProgramSubscriptionResponse, ErrorModel>
    
    @GET("gamification/api/profiles")
    @Headers("Content-Type: application/json")
    suspend fun getProfile(): NetworkResponse<UserResponseModel, ErrorModel>
    
    /**
     * This is a PUT with no request body, and because the success type is Void, leaving returns no
     * data.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/profiles/leave")
    suspend fun leaveProgram(): NetworkResponse<Void, ErrorModel>
    
    /**
     * The JoinProgramBody is serialized as JSON, and the created or updated profile comes back as
     * UserResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/profiles")
    suspend fun joinProgram(@Body body: JoinProgramBody): NetworkResponse<UserResponseModel, ErrorModel>
    
    /**
     * Retrofit skips null parts, so only the non-null fields are sent. Height, weight and
     * countryId pass through the configured converter, while nickname and image are sent as
     * already-built bodies.
     */
    @Multipart
    @PUT("gamification/api/profiles")
    suspend fun updateProfile(
        @Part("height") height: Double?,
        @Part("weight") weight: Double?,
        @Part("countryId") countryId: String?,
        @Part("nickname") nickname: RequestBody?,
        @Part image: MultipartBody.Part?
    ): NetworkResponse<Void, ErrorModel>
    
    /**
     * A null file sends no file part, which leaves only IsUnique in the request.
     */
    @Multipart
    @PUT("gamification/api/profiles/upload/picture")
    suspend fun uploadProfilePicture(
        @Part file: MultipartBody.Part?,
        @Part("IsUnique") isUnique: Boolean
    ): NetworkResponse<UserResponseModel, ErrorModel>
    
    /**
     * Unlike the other picture call, this is a plain PUT whose body is the serialized
     * DeleteProfilePicBody, and it returns the profile afterwards.
     */
    @PUT("gamification/api/profiles/remove/picture")
    suspend fun removeProfilePicture(
        @Body body: DeleteProfilePicBody
    ): NetworkResponse<UserResponseModel, ErrorModel>
}
