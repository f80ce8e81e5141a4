/*
 * Supplies a ViewModelProvider factory that ignores the requested class and resolves a
 * ProfileViewModel from the fragment's Kodein container.
 */
package signout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import profile.ProfileViewModel

class DiSessionViewModelFactory(val fragment: Fragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException if the fragment is not DIAware.
        val viewModel = (fragment as DIAware).direct.instance<ProfileViewModel>()
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }


}
