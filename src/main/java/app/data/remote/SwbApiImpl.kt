/*
 * Implements SwbLinkService by forwarding unlink and link calls to SwbLinkApi, packing the link
 * arguments into a SwbLinkBody.
 */
package app.data.remote

import app.gamification.api.SwbLinkApi
import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.SwbLinkBody
import com.quavelio.data.models.api.SwbLinkResponse
import com.quavelio.data.network.adapters.NetworkResponse
import network.SwbLinkService

class SwbApiImpl(
    private val swbService: SwbLinkApi
) : SwbLinkService {
    override suspend fun disconnectSwb(): NetworkResponse<Void, ErrorModel> =
        swbService.unlinkSwb()

    /**
     * A null token is placed in the body unchanged.
     */
    override suspend fun fetchSwbLink(
        aadhaarNumber: String,
        token: String?
    ): NetworkResponse<SwbLinkResponse, ErrorModel> =
        swbService.linkSwb(SwbLinkBody(aadhaarNumber, token))

}
