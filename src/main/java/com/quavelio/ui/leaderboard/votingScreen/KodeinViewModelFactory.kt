/*
 * Builds view models for a fragment by resolving LeaderboardVotingViewModel from the fragment's
 * Kodein container, passing argument along, whatever class is requested.
 */
package com.quavelio.ui.leaderboard.votingScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DIAware as InjectorAware
import org.kodein.di.direct as directInjector
import app.leaderboard.nav.LeaderboardVotingViewModel
import org.kodein.type.JVMTypeToken
import org.kodein.type.generic

class KodeinViewModelFactory(
    private val fragment: Fragment,
    private val argument: Any? = null,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so the cast to T only works when T is the voting view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException unless the fragment implements the DI-aware interface.
        val kodein = (fragment as InjectorAware).directInjector
        val typeToken = generic<LeaderboardVotingViewModel>()
        return kodein.Instance(
            typeToken,
            argument,
        ) as T
    }
}
