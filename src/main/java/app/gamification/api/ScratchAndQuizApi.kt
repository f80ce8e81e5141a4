/*
 * Retrofit bindings for the scratch-and-play game and for quiz submission. Scratch data is fetched
 * in one call, and a scratch is accepted or aborted by the id in its path. A quiz is submitted as
 * a JSON body. All calls suspend and return NetworkResponse with ErrorModel for failures.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.ScratchAndPlayActivateResponse
import com.quavelio.data.models.api.ScratchAndPlayResponse
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.api.SubmitQuizResponse
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScratchAndQuizApi {
    
    /**
     * This is a PUT with no request body, and a successful abort returns no data.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/scratch/abort/{id}")
    suspend fun abortScratch(@Path("id") id: String): NetworkResponse<Void, ErrorModel>
    
    /**
     * The SubmitQuizBody is serialized as JSON, and the result comes back as SubmitQuizResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/quiz/submit")
    suspend fun submitQuiz(@Body body: SubmitQuizBody): NetworkResponse<SubmitQuizResponse, ErrorModel>
    
    @GET("gamification/api/scratch")
    @Headers("Content-Type: application/json")
    suspend fun getScratchAndPlay(): NetworkResponse<ScratchAndPlayResponse, ErrorModel>
    
    /**
     * Accepting returns a ScratchAndPlayActivateResponse, while abortScratch returns nothing.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/scratch/accept/{id}")
    suspend fun acceptScratch(@Path("id") id: String): NetworkResponse<ScratchAndPlayActivateResponse, ErrorModel>
}
