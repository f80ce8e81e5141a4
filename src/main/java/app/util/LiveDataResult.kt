/*
 * Posts Resource states to LiveData: success with data, loading without data, and error. Every
 * failure helper here funnels into postResult. The top-level functions that take the LiveData as a
 * parameter wrap the extensions for Java callers, and JvmName keeps their names distinct.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Helpers posting [Resource] states; errors keep the response only when it is a
 * [NetworkResponse.ErrorResponse].
 */
fun <T> MutableLiveData<Resource<T>>.postSuccess(data: T?) = postValue(Resource(ResourceState.Success, data))

fun <T> MutableLiveData<Resource<T>>.postLoading() = postValue(Resource(ResourceState.Loading))

/**
 * Any response that is not an ErrorResponse, or null, posts an Error state with no response
 * attached.
 */
fun <T> MutableLiveData<Resource<T>>.postResult(response: NetworkResponse<*, *>? = null, data: T? = null) =
    postValue(Resource(ResourceState.Error, data, response as? NetworkResponse.ErrorResponse<*>))

/** [R] only lets callers name the response type explicitly. */
fun <T, R : NetworkResponse<*, *>> MutableLiveData<Resource<T>>.postError(response: R?, data: T? = null) =
    postResult(response, data)

fun <T> MutableLiveData<Resource<T>>.postError() = postResult()

fun <T> MutableLiveData<Resource<T>>.postFailure(response: NetworkResponse<*, *>? = null) = postResult(response)

/** Call on the main thread: the value is set synchronously. */
fun <T> MutableLiveData<Resource<T>>.clear() {
    // The post helpers queue their value for the main thread, but this sets null at once. A
    // postValue queued earlier can therefore still arrive afterwards and overwrite the null.
    value = null
}

@JvmName("postSuccessTo")
fun <T> postSuccess(liveData: MutableLiveData<Resource<T>>, data: T?) = liveData.postSuccess(data)

@JvmName("postLoadingTo")
fun <T> postLoading(liveData: MutableLiveData<Resource<T>>) = liveData.postLoading()

/**
 * This has no JvmName, so Java calls it postError. It ends in postResult with no data.
 */
fun <T> postError(liveData: MutableLiveData<Resource<T>>, response: NetworkResponse<*, *>?) = liveData.postError(response)

@JvmName("postResultTo")
fun <T> postResult(liveData: MutableLiveData<Resource<T>>, response: NetworkResponse<*, *>? = null, data: T? = null) =
    liveData.postResult(response, data)

object LiveDataUtils {
    fun <T> postLoading(liveData: MutableLiveData<Resource<T>>) = liveData.postLoading()
}
