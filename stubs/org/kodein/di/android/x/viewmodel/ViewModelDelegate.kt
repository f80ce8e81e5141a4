// Stands in for Kodein's android-x-viewmodel `viewModel()` delegate, which no registry serves.
package org.kodein.di.android.x.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.TypeToken
import org.kodein.type.generic

/**
 * Creates view models by retrieving [type] from [diAware]'s container, whatever class is asked for.
 */
class DIViewModelFactory<VM : ViewModel>(
    private val diAware: DIAware,
    private val type: TypeToken<VM>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = diAware.direct.Instance(type) as T
}

/**
 * The activity's view model of type VM, created from the activity's DI container on first read.
 */
inline fun <reified VM : ViewModel, T> T.viewModel(): Lazy<VM> where T : ComponentActivity, T : DIAware =
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, DIViewModelFactory(this, generic<VM>()))[VM::class.java]
    }

/**
 * The view model of type VM kept in [ownerProducer]'s store (this fragment's by default), created
 * from this fragment's DI container on first read.
 */
inline fun <reified VM : ViewModel, T> T.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
): Lazy<VM> where T : Fragment, T : DIAware =
    lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(ownerProducer(), DIViewModelFactory(this, generic<VM>()))[VM::class.java]
    }
