/*
 * Supplies view models to a fragment by resolving a LogoutViewModel from its Kodein container,
 * optionally under a tag, whatever class is requested.
 */
package com.quavelio.ui.onboarding.healthConditions.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.LogoutViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class DiViewModelFactory(private val fragment: Fragment,
                         private val tag: Any? = null): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must implement DIAware, or this cast throws.
        val di = (fragment as DIAware).direct
        return di.Instance(tag = tag, type = generic<LogoutViewModel>()) as T
    }
}
