/*
 * Turns each outcome of the delegate call into a NetworkResponse and always delivers it through
 * the outer callback's onResponse as a successful Response, so callers never see onFailure. HTTP
 * success becomes Success, and bad gateway or service unavailable becomes MaintenanceError. Other
 * error statuses become ApiError when the error body converts and UnknownError otherwise. Thrown
 * exceptions become NetworkError or UnknownError.
 */
package com.quavelio.data.network.adapters

import app.domain.ApiStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

internal class NetworkResponseCallback<S, E>(
    private val callback: Callback<NetworkResponse<S, E>>,
    private val networkCall: NetworkResponseCall<S, E>
) : Callback<S> {

    override fun onResponse(call: Call<S>, response: Response<S>) {
        val body = response.body()
        val code = response.code()
        val errorBody = response.errorBody()

        // isSuccessful covers 2xx codes. The body can still be null, for example on a 204, and it
        // is passed on unchanged.
        if (response.isSuccessful) {
            callback.onResponse(
                networkCall,
                Response.success(NetworkResponse.Success(body))
            )
        } else {
            when (code) {
                // Bad gateway and service unavailable are reported as maintenance
                ApiStatus.BadGateway.value, ApiStatus.ServiceUnavailable.value ->
                    callback.onResponse(
                        networkCall,
                        Response.success(NetworkResponse.ErrorResponse.MaintenanceError)
                    )
                else -> {
                    var error: E? = null
                    // An absent or zero-length body is never converted. A length of -1, meaning
                    // unknown, is still tried.
                    if (errorBody != null && errorBody.contentLength() != 0L) {
                        error = try {
                            networkCall.errorConverter.convert(errorBody)
                        } catch (ex: Exception) {
                            null
                        }
                    }

                    if (error != null) {
                        callback.onResponse(
                            networkCall,
                            Response.success(NetworkResponse.ErrorResponse.ApiError(error, code))
                        )
                    } else {
                        callback.onResponse(
                            networkCall,
                            Response.success(NetworkResponse.ErrorResponse.UnknownError(null))
                        )
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<S>, throwable: Throwable) {
        // Only IOExceptions, such as connection or timeout failures, count as network errors. Any
        // other throwable is kept as the cause of an UnknownError.
        val networkResponse = when (throwable) {
            is IOException -> NetworkResponse.ErrorResponse.NetworkError(throwable)
            else -> NetworkResponse.ErrorResponse.UnknownError(throwable)
        }
        callback.onResponse(networkCall, Response.success(networkResponse))
    }
}
