/*
 * Builds ProfileViewModel instances through Kodein. The owner fragment's direct DI resolves a
 * ProfileViewModel by a generic type token built from ProfileViewModelToken and passes the
 * optional argument. The requested modelClass is not consulted; the result is cast to T without a
 * check.
 */
package app.upload

import injection.resolveInstance
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import app.di.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import app.di.TypeReference
import org.kodein.type.typeToken
import profile.ProfileViewModel

class ProfileViewModelFactory(val owner: Fragment, val argument: Any? = null) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException if the owner fragment does not implement DIAware.
        val directDi = (owner as DIAware).direct
        val typeToken = typeToken(ProfileViewModelToken().superType) as JVMTypeToken<ProfileViewModel>
        return resolveInstance(
            directDi,
            GenericJVMTypeTokenDelegate(typeToken, ProfileViewModel::class.java),
            argument,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }

    /**
     * An anonymous-style subclass keeps the full generic type available through superType.
     */
    private class ProfileViewModelToken : TypeReference<ProfileViewModel>()
}
