/*
 * Represents the outcome of a network call: a success holding a possibly null body, or one of four
 * error kinds that callers tell apart by matching on the sealed hierarchy.
 */
package com.quavelio.data.network.adapters

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.AdmitUserErrorModel
import java.io.IOException

sealed interface NetworkResponse<out T, out U> {
    data class Success<T>(val body: T?) : NetworkResponse<T, Nothing> {
        /** The body, under the name some callers use. */
        val data: T? get() = body
    }

    sealed class ErrorResponse<U> : NetworkResponse<Nothing, U> {
        // Only API errors carry a message taken from the parsed error body
        val errorMessage: String?
            get() {
                return when (this) {
                    is MaintenanceError, is NetworkError, is UnknownError -> null
                    is ApiError<*> -> {
                        // ErrorModel yields its code and AdmitUserErrorModel its first error. Any
                        // other body type, or a null or empty errors list, gives null.
                        when (this.body) {
                            is ErrorModel -> this.body.code
                            is AdmitUserErrorModel -> this.body.errors?.firstOrNull()
                            else -> null
                        }
                    }
                }
            }

        data class NetworkError(val error: IOException) : ErrorResponse<Nothing>()

        data object MaintenanceError : ErrorResponse<Nothing>()

        /**
         * code holds the HTTP status of the failed response.
         */
        data class ApiError<U>(val body: U, val code: Int) : ErrorResponse<U>()

        data class UnknownError(val error: Throwable?) : ErrorResponse<Nothing>()
    }
}
