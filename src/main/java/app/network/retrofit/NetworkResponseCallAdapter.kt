/*
 * Adapts each Retrofit Call into a NetworkResponseCall that holds the error-body converter, while
 * responseType hands Retrofit the success body type to convert successful bodies with.
 */
package app.network.retrofit

import com.quavelio.data.network.adapters.NetworkResponseCall
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

internal class NetworkResponseCallAdapter<S : Any, E : Any>(
    val type: Type,
    val converter: Converter<ResponseBody, E>
) : CallAdapter<S, NetworkResponseCall<S, E>> {

    override fun adapt(call: Call<S>): NetworkResponseCall<S, E> {
        return NetworkResponseCall(call, converter)
    }

    override fun responseType(): Type = type
}
