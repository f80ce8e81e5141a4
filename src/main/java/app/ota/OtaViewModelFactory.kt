/*
 * Supplies FwUpdateViewModel instances by resolving them through DiViewModelHelper from the
 * fragment's Kodein container, passing the given argument along.
 */
package app.ota

import common.DiViewModelHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import firmware.FwUpdateViewModel
import org.kodein.di.direct
import org.kodein.di.DIAware
import org.kodein.type.generic

class OtaViewModelFactory(private val fragment: Fragment, private val argument: Any?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The fragment must implement DIAware, or the cast throws ClassCastException. The cast
            // to T is unchecked because of erasure, so a request for another ViewModel class fails
            // only where the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            return DiViewModelHelper.viewModel(
                (fragment as DIAware).direct,
                generic<FwUpdateViewModel>(),
                argument,
                "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
            ) as T
        }
}
