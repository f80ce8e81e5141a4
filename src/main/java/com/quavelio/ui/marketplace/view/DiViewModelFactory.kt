/*
 * Creates view models for a fragment by looking up a MarketPlaceViewModel in the fragment's Kodein
 * container, passing along the stored argument.
 */
package com.quavelio.ui.marketplace.view

import org.kodein.di.direct
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.type.generic
import app.marketplace2.MarketPlaceViewModel

class DiViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any?
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always returns a MarketPlaceViewModel cast to T; the cast to DIAware
     * throws if the fragment doesn't implement it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val directDI = (fragment as DIAware).direct
        return directDI.Instance(
            generic<MarketPlaceViewModel>(),
            argument
        ) as T
    }
}
