/*
 * Exposes an observable syncing flag.
 */
package app.sync2

import androidx.lifecycle.MutableLiveData

class SyncStatusHolder {

    val syncing: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // The flag starts false, so observers get a value at once.
        syncing.value = false
    }
}
