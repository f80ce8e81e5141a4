package com.quavelio.ui.marketplace.view

import app.common.e_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import et.a0_2
import et.y_2
import org.kodein.type.generic
import app.marketplace2.MarketPlaceViewModel

class DiViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any?
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: this always resolves MarketPlaceViewModel with argument, and the cast
     * to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment implements y_2.
        val directDI = a0_2.b(fragment as y_2)
        return e_2.b(
            directDI,
            generic<MarketPlaceViewModel>(),
            argument,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
