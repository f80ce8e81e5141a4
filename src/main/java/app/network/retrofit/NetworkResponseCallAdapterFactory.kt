/*
 * Picks the Retrofit call adapter for service methods declared as Call<NetworkResponse<S, E>>. Any
 * other return type gets null, so Retrofit moves on to its other factories. A match gets a
 * NetworkResponseCallAdapter built from the success type and a converter for the error type.
 */
package app.network.retrofit

import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class NetworkResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {

        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        // A raw Call with no type argument cannot name a body type, so it fails here.
        check(returnType is ParameterizedType) {
            "return type must be parameterized" +
                    " as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }

        // The upper bound turns a wildcard such as out Foo into Foo.
        val responseType = getParameterUpperBound(0, returnType)

        if (getRawType(responseType) != NetworkResponse::class.java) {
            return null
        }

        check(responseType is ParameterizedType) {
            "Response must be parameterized" +
                    " as NetworkResponse<Foo> or NetworkResponse<out Foo>"
        }

        val successBodyType = getParameterUpperBound(0, responseType)
        // Index 1 is the error body type E of NetworkResponse<S, E>.
        val errorBodyType = getParameterUpperBound(1, responseType)

        // A null skipPast searches the registered converters from the first one.
        val errorBodyConverter =
            retrofit.nextResponseBodyConverter<Any>(null, errorBodyType, annotations)

        return NetworkResponseCallAdapter<Any, Any>(successBodyType, errorBodyConverter)
    }
}
