/*
 * Supplies view models by fetching CreateLeaderBoardNameViewModel from the given fragment's Kodein
 * container under the optional tag.
 */
package com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.leaderboard3.CreateLeaderBoardNameViewModel
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.type.generic

class LeaderboardViewModelFactory(
    private val fragment: Fragment,
    private val tag: Any?
): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored; the fragment must implement DIAware or this cast
        // throws ClassCastException.
        val directDI = (fragment as DIAware).direct
        return directDI.Instance(generic<CreateLeaderBoardNameViewModel>(), tag) as T
    }
}
