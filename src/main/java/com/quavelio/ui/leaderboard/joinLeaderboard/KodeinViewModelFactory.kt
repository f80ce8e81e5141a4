package com.quavelio.ui.leaderboard.joinLeaderboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.leaderboard5.JoinLeaderBoardViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

/**
 * The fragment must be DIAware, or create throws ClassCastException.
 */
class KodeinViewModelFactory(
    private val fragment: Fragment,
    private val extra: Any?
) : ViewModelProvider.Factory {

    // Resolves the view model from the fragment's DI container, using extra as the binding tag.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; the cast holds only for JoinLeaderBoardViewModel requests.
        return (fragment as DIAware).direct.Instance(generic<JoinLeaderBoardViewModel>(), extra) as T
    }

}
