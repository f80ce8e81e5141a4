/*
 * Builds PairingViewModel through Kodein. The fragment must implement DIAware, and the instance
 * bound under the given tag is returned whatever modelClass is requested.
 */
package pairing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import pairing2.PairingViewModel

class PairingViewModelFactory(private val fragment: Fragment, private val tag: Any?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val directDI = (fragment as DIAware).direct
        return directDI.Instance(generic<PairingViewModel>(), tag) as T
    }

}
