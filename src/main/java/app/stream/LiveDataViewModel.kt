package app.stream

import androidx.lifecycle.MutableLiveData as c0_2
import androidx.lifecycle.ViewModel as v0_2

class LiveDataViewModel : v0_2() {
    /**
     * Each live data is created on first access, not with the view model.
     */
    @JvmField
    val stateLiveData: Lazy<c0_2<Any>> = lazy { c0_2<Any>() }
    @JvmField
    val eventLiveData: Lazy<c0_2<Any>> = lazy { c0_2<Any>() }
}
