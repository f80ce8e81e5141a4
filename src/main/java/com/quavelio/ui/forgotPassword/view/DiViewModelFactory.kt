/*
 * Supplies view models by fetching a ResetPasswordViewModel from the fragment's Kodein container
 * under diTag. The requested class is never consulted, so any request yields that type cast to T.
 */
package com.quavelio.ui.forgotPassword.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import app.resetpassword.ResetPasswordViewModel

class DiViewModelFactory(
    val fragment: Fragment,
    val diTag: Any?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast throws ClassCastException unless the fragment implements DIAware; a null tag
        // selects the untagged binding.
        return (fragment as DIAware).direct.Instance(generic<ResetPasswordViewModel>(), diTag) as T
    }
}
