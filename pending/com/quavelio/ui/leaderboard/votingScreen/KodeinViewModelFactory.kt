package com.quavelio.ui.leaderboard.votingScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.CommonUtils
import app.injection.InjectorAware
import app.injection.directInjector
import app.leaderboard.nav.LeaderboardVotingViewModel
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.d_2
import org.kodein.type.typeToken

/**
 * Builds the ViewModel through the fragment's Kodein injector. argument is passed on to the
 * binding and defaults to null.
 */
class KodeinViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any? = null,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The fragment must implement InjectorAware, or this cast throws.
        val kodein = (fragment as InjectorAware).directInjector
        // modelClass is ignored. The result is always a LeaderboardVotingViewModel, cast unchecked
        // to T.
        val typeToken = typeToken(ViewModelTypeToken().superType) as JVMTypeToken<LeaderboardVotingViewModel>
        return CommonUtils.instance(
            kodein,
            d_2(typeToken, LeaderboardVotingViewModel::class.java),
            argument,
            "null cannot be cast to non-null type T of org.kodein.di.android.x.viewmodel.DIAwareKt.viewModel.<no name provided>.invoke.<no name provided>.create"
        ) as T
    }

    /**
     * Subclassing keeps the generic argument at runtime, which lets superType yield the full type.
     */
    private class ViewModelTypeToken : TypeReference<LeaderboardVotingViewModel>()
}
