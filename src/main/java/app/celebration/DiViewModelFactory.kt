/*
 * Builds the KpiViewModel for a fragment from the fragment's Kodein container, passing along an
 * optional argument.
 */
package app.celebration

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import common.DiViewModelHelper as DiViewModelProvider
import app.ui.kpi.KpiViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.typeToken

class DiViewModelFactory(private val fragment: Fragment, args: Any?) : ViewModelProvider.Factory {

    /**
     * The token is fixed to KpiViewModel, so create returns a KpiViewModel whatever modelClass is
     * asked for, cast unchecked to T.
     */
    private object ViewModelTypeToken { val superType: TypeToken<KpiViewModel> = generic<KpiViewModel>() }

    private val arg = args

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must be DIAware, or this cast throws ClassCastException.
        val directDI = (fragment as DIAware).direct
        val viewModelToken = ViewModelTypeToken.superType
        return DiViewModelProvider.viewModel(
            directDI,
            viewModelToken,
            arg,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
