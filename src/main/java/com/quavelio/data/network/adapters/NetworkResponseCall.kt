/*
 * Wraps a Retrofit call so it completes with a NetworkResponse instead of a raw result or failure.
 * enqueue hands the delegate a NetworkResponseCallback that converts each outcome, while
 * cancellation, request and timeout pass straight through.
 */
package com.quavelio.data.network.adapters

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class NetworkResponseCall<S, E>(
    val delegate: Call<S>,
    val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {
    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        // The wrapper passes itself so that results are reported against this call rather than the
        // delegate.
        return delegate.enqueue(NetworkResponseCallback(callback, this))
    }

    override fun clone(): NetworkResponseCall<S, E> {
        // The clone keeps the same error converter, so the copy maps error bodies the same way.
        return NetworkResponseCall(delegate.clone(), errorConverter)
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun execute(): Response<NetworkResponse<S, E>> {
        throw UnsupportedOperationException(
            "NetworkResponseCall doesn't support execute"
        )
    }
}
