/*
 * Supplies a ViewModelStore by calling the wrapped owner producer and casting its result to
 * ViewModelStoreOwner. A ClassCastException follows if the cast fails.
 */
package app.di

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(ownerProducer: ParentFragmentViewModelOwner) : () -> ViewModelStore {
    val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
