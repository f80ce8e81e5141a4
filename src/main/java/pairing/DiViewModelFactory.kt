/*
 * Builds view models from the hosting fragment's Kodein container, which requires the fragment to
 * be DIAware. It passes arg through to resolveInstance and casts the result to the requested type.
 */
package pairing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import injection.resolveInstance
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import pairing2.UnpairViewModel

class DiViewModelFactory(val fragment: Fragment, val arg: Any?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val di = (fragment as DIAware).direct

        // The token is always UnpairViewModel, whatever modelClass asks for.
        val typeToken = generic<UnpairViewModel>()

        return resolveInstance(
            di,
            typeToken,
            arg,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
