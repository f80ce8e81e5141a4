package com.quavelio.ui.signIn.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import signin.SigninViewModel

// Creates the sign-in view model from the fragment's DI container, ignoring the requested class
class DiViewModelFactory(
    private val fragment: Fragment,
    private val extra: Any?
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a SigninViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Throws ClassCastException unless the fragment implements DIAware.
        val di = (fragment as DIAware).direct

        return di.Instance(
            generic<SigninViewModel>(),
            extra
        ) as T
    }
}
