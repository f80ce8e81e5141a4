/*
 * Returns the host activity's ViewModelStore, fetching the activity through ActivityProducer on
 * each call.
 */
package app.di

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val ownerProducer: ActivityProducer,
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
