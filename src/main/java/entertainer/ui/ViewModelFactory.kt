/*
 * Ignores the requested class and returns the MarketPlaceViewModel bound in the fragment's Kodein
 * container under the given tag; the fragment must implement DIAware, or the cast throws.
 */
package entertainer.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.marketplace2.MarketPlaceViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class ViewModelFactory(private val fragment: Fragment, private val key: Any?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val di = (fragment as DIAware).direct
        val type = generic<MarketPlaceViewModel>()
        return di.Instance(type, key) as T
    }
}
