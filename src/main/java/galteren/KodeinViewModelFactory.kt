/*
 * Creates view models by resolving ActivitiesViewModel from the fragment's Kodein container,
 * passing the stored context value as the lookup tag. The fragment must implement DIAware, or the
 * cast throws.
 */
package galteren

import org.kodein.di.DirectDI
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activities.viewmodel.ActivitiesViewModel
import org.kodein.di.direct
import org.kodein.di.DIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken
import org.kodein.type.generic
import org.kodein.type.typeToken

/**
 * Factory resolving [ActivitiesViewModel] from the fragment's Kodein container
 */
class KodeinViewModelFactory(
    private val fragment: Fragment,
    private val context: Any?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val directDi: DirectDI = (fragment as DIAware).direct
        val typeToken: TypeToken<ActivitiesViewModel> = generic()
        // Whatever modelClass is requested, an ActivitiesViewModel is returned and cast to T
        // without a check.
        return directDi.Instance(
            typeToken,
            context
        ) as T
    }
}
