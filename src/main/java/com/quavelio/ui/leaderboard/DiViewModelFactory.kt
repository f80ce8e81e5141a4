/*
 * Supplies LeaderBoardViewModel instances to a ViewModelProvider from the Kodein DI container
 * reachable through the owning fragment. create ignores the requested class, builds a type token
 * from LeaderBoardViewModelTypeToken, and passes it with the optional key to DiViewModelHelper.
 */
package com.quavelio.ui.leaderboard

import common.DiViewModelHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.direct
import org.kodein.di.DIAware
import app.leaderboard.LeaderBoardViewModel
import org.kodein.type.JVMTypeToken
import app.di.GenericJVMTypeTokenDelegate
import org.kodein.type.typeToken

@Suppress("UNCHECKED_CAST")
internal class DiViewModelFactory(
    private val fragment: Fragment,
    private val key: Any? = null
) : ViewModelProvider.Factory {

    /**
     * The fragment must implement DIAware, or the first cast throws ClassCastException. The result
     * is cast to T unchecked, so it only has type T when modelClass is LeaderBoardViewModel or a
     * supertype of it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Resolve the DI container from the fragment
        val di = (fragment as DIAware).direct

        // Kodein type token for LeaderBoardViewModel
        val type = GenericJVMTypeTokenDelegate(
            typeToken(LeaderBoardViewModelTypeToken().superType) as JVMTypeToken<LeaderBoardViewModel>,
            LeaderBoardViewModel::class.java
        )

        // The instance comes from the DI container, regardless of modelClass
        return DiViewModelHelper.viewModel(
            di,
            type,
            key,
            "null cannot be cast to non-null type T of " +
                    "org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }
}
