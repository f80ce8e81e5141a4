/*
 * Creates the ProfileViewModel from the Kodein container of the given fragment, tagged with the
 * key. The requested class is ignored and the result is cast unchecked. A fragment that is not
 * DIAware throws on the cast.
 */
package signout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import profile.ProfileViewModel

class ViewModelFactory(private val fragment: Fragment, private val key: Any?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val di = (fragment as DIAware).direct
        @Suppress("UNCHECKED_CAST")
        return di.Instance(generic<ProfileViewModel>(), key) as T
    }
}
