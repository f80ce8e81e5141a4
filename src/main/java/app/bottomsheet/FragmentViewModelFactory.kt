/*
 * Supplies ViewModels from the fragment's Kodein container: each create call returns a PushToken
 * fetched with extras, whatever class was requested.
 */
package app.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import settings.PushToken

class FragmentViewModelFactory(val fragment: Fragment, val extras: Any?): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast fails unless the fragment implements DIAware.
        return (fragment as DIAware).direct.Instance(generic<PushToken>(), extras) as T
    }
}
