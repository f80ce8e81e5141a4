/*
 * Builds a PairingViewModel from the fragment's Kodein container, passing args, whatever ViewModel
 * class is requested.
 */
package com.quavelio.ui.pairing.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic
import pairing2.PairingViewModel

class DiViewModelFactory(
    private val fragment: Fragment,
    private val args: Any?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must implement DIAware, otherwise this cast throws ClassCastException.
        return (fragment as DIAware).direct
            .Instance(generic<PairingViewModel>(), args) as T
    }
}
