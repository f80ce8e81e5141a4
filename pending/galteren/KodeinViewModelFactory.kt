package galteren

import app.common.e_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activities.viewmodel.ActivitiesViewModel
import et.a0_2
import et.y_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.r_2
import org.kodein.type.v_2

/**
 * Factory resolving [ActivitiesViewModel] from the fragment's Kodein container
 */
class KodeinViewModelFactory(
    private val fragment: Fragment,
    private val context: Any?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment implements y_2.
        val directDi = a0_2.b(fragment as y_2)
        val typeToken = v_2.d(object : r_2<ActivitiesViewModel>() {}.a) as JVMTypeToken<ActivitiesViewModel>
        return e_2.b(
            directDi,
            d_2(typeToken, ActivitiesViewModel::class.java),
            context,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
