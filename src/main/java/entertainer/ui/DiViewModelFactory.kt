/*
 * Resolves a MarketPlaceViewModel from the fragment's Kodein container whatever class is
 * requested, passing the optional argument to that binding.
 */
package entertainer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.marketplace2.MarketPlaceViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class DiViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any? = null
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment implements DIAware.
        val kodein = (fragment as DIAware).direct
        val vmType = generic<MarketPlaceViewModel>()

        @Suppress("UNCHECKED_CAST")
        return kodein.Instance(vmType, argument) as T
    }
}
