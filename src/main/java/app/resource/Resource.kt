/*
 * Carries a result's state, its optional data and an optional error response.
 */
package app.resource

import app.domain.ApiStatus
import com.quavelio.data.network.adapters.NetworkResponse.ErrorResponse
import com.quavelio.data.network.adapters.NetworkResponse.ErrorResponse.ApiError
import com.quavelio.data.network.adapters.NetworkResponse.ErrorResponse.MaintenanceError

data class Resource<T>(
    val state: ResourceState = ResourceState.Loading,
    val data: T? = null,
    val failure : ErrorResponse<*>? = null
) {
    /**
     * An ApiError gives its own code. A MaintenanceError gives the BadGateway value. Any other
     * case, including no failure, gives the Generic value.
     */
    val errorCode : Int get() {
        return when(failure){
            is ApiError -> failure.code
            is MaintenanceError -> ApiStatus.BadGateway.getValue()
            else -> ApiStatus.Generic.getValue()
        }
    }
}
