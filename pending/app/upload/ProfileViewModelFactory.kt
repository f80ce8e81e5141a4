package app.upload

import app.common.e_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import et.a0_2
import et.y_2
import org.kodein.type.JVMTypeToken
import org.kodein.type.d_2
import org.kodein.type.r_2
import org.kodein.type.v_2
import profile.ProfileViewModel

/**
 * Builds ProfileViewModel from the owner fragment. The owner must also be a y_2, or the cast below
 * throws. The argument is passed through unchanged.
 */
class ProfileViewModelFactory(val owner: Fragment, val argument: Any? = null) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val directDi = a0_2.b(owner as y_2)
        val typeToken = v_2.d(ProfileViewModelToken().a) as JVMTypeToken<ProfileViewModel>
        // The result is cast to whatever modelClass asked for without checking it, so only request
        // ProfileViewModel.
        return e_2.b(
            directDi,
            d_2(typeToken, ProfileViewModel::class.java),
            argument,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }

    private class ProfileViewModelToken : r_2<ProfileViewModel>()
}
