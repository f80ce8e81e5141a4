/*
 * Supplies a fragment's ViewModel by resolving it from the fragment's Kodein DI container instead
 * of constructing it from modelClass. create ignores modelClass: it passes the container, a
 * HealthViewModel type token and the caller's key to DiViewModelHelper, then casts the result to T
 * without a check.
 */
package com.quavelio.ui.dashboard.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.HealthViewModel
import common.DiViewModelHelper
import org.kodein.di.direct
import org.kodein.di.DIAware
import org.kodein.type.JVMTypeToken
import app.di.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

class DashboardViewModelFactory(
    private val fragment: Fragment,
    private val key: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must implement DIAware, or this cast throws ClassCastException.
        val kodein = (fragment as DIAware).direct
        // The token comes from a TypeReference subclass fixed to HealthViewModel, and the cast to
        // JVMTypeToken is unchecked.
        val vmType = typeToken(DashboardViewModelTypeToken().superType) as JVMTypeToken<HealthViewModel>
        return DiViewModelHelper.viewModel(
            kodein,
            GenericJVMTypeTokenDelegate(vmType, HealthViewModel::class.java),
            key,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
