/*
 * A ViewModel with two MutableLiveData holders of Any, one for state and one for events, each
 * created on first access.
 */
package app.stream

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveDataViewModel : ViewModel() {
    @JvmField
    val stateLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
    @JvmField
    val eventLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData<Any>() }
}
