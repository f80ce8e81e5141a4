package app.leaderboard.animation

import common.DiViewModelHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.direct
import org.kodein.di.DIAware
import health.viewmodel.HealthViewModel
import org.kodein.type.generic

class KodeinViewModelFactory(
    val fragment: Fragment,
    val extras: Any?
) : ViewModelProvider.Factory {

    /**
     * Always resolves a HealthViewModel whatever modelClass asks for, so the cast to T holds only
     * for HealthViewModel; fragment must be a DIAware.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DiViewModelHelper.viewModel(
            (fragment as DIAware).direct,
            generic<HealthViewModel>(),
            extras,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
