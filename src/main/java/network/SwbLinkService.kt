/*
 * Suspend calls that fetch a link by code with an optional query, and that disconnect; both return
 * NetworkResponse with ErrorModel.
 */
package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.SwbLinkResponse
import com.quavelio.data.network.adapters.NetworkResponse

interface SwbLinkService {

    suspend fun fetchSwbLink(
        linkCode:String, q:String ?): NetworkResponse<SwbLinkResponse, ErrorModel>

    suspend fun disconnectSwb() : NetworkResponse< Void, ErrorModel>

}
