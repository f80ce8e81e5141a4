/*
 * Supplies a factory that resolves MarketPlaceViewModel from the fragment's Kodein container,
 * whatever class was requested.
 */
package signout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.marketplace2.MarketPlaceViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

class DiViewModelFactory(val fragment: Fragment) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = (fragment as DIAware).direct.instance<MarketPlaceViewModel>()
        // The cast is unchecked, so requesting another type fails only where the returned value is
        // used.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
