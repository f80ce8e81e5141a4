/*
 * Two suspending calls: linkSwb POSTs a SwbLinkBody as JSON and returns SwbLinkResponse, while
 * unlinkSwb is a PUT with no body whose success carries no data.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.SwbLinkBody
import com.quavelio.data.models.api.SwbLinkResponse
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface SwbLinkApi {
    
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/swb/unlink")
    suspend fun unlinkSwb(): NetworkResponse<Void, ErrorModel>
    
    /**
     * Both calls report failures through the same ErrorModel type.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/swb/link")
    suspend fun linkSwb(@Body body: SwbLinkBody): NetworkResponse<SwbLinkResponse, ErrorModel>
}
