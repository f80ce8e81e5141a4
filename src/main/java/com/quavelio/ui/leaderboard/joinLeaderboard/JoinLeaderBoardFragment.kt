/*
 * Fills a join-leaderboard confirmation screen from its navigation arguments, then hands the group
 * id to a view model that drives the screen. The view model is built by KodeinViewModelFactory,
 * which pulls it from the fragment's DI container. The fragment seeds the view model's LiveData,
 * binds the layout to it and attaches one observer per stream, all tied to the view lifecycle.
 */
package com.quavelio.ui.leaderboard.joinLeaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.databinding.JoinLeaderboardConfirmationBinding
import app.leaderboard5.JoinButtonEnabledObserver
import app.leaderboard5.JoinLeaderBoardFragmentArgs
import app.leaderboard5.JoinLeaderBoardViewModel
import app.leaderboard5.JoinLeaderboardStateObserver
import app.leaderboard5.JoinProgressObserver
import app.leaderboard5.JoinSuccessObserver
import app.resource.getQuantityStringFormatted
import app.util.ViewUtils
import app.di.viewBinding

class JoinLeaderBoardFragment
    : BaseBottomNavFragment(R.layout.join_leaderboard_confirmation) {

    val binding: JoinLeaderboardConfirmationBinding by viewBinding(JoinLeaderboardConfirmationBinding::bind)

    // The factory casts this fragment to DIAware, so the cast throws if it is not one; null means
    // no binding tag.
    val viewModel: JoinLeaderBoardViewModel by viewModels { KodeinViewModelFactory(this, null) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setText(binding.joinButton, getString(R.string.join_leaderboard))
        ViewUtils.setText(binding.invite, getString(R.string.invite))


        ViewUtils.setText(binding.prizes, getString(R.string.prizes))

        // requireArguments throws IllegalStateException if the fragment was opened without
        // arguments.
        val groupId = JoinLeaderBoardFragmentArgs.fromBundle(requireArguments()).id
        val minimumUsersNeeded = JoinLeaderBoardFragmentArgs.fromBundle(requireArguments()).minimumUsersNeeded
        val roundDuration = JoinLeaderBoardFragmentArgs.fromBundle(requireArguments()).roundDuration

        binding.roundDuration.text = getString(R.string.days_round,roundDuration)

        ViewUtils.setText(binding.roundDuration, getString(R.string.days_round, roundDuration))

        // The plural form is chosen by the Int count, while the original value is formatted into
        // the text.
        binding.titleView.text = getQuantityStringFormatted(
                R.plurals.leaderboard_restarts_monthly_text, roundDuration.toInt(), roundDuration)

        binding.messageView.text =   getString(R.string.prizes_description_text, minimumUsersNeeded)

        val groupName = JoinLeaderBoardFragmentArgs.fromBundle(requireArguments()).groupName
        // Kotlin's uppercase() uses the invariant locale, so the result does not depend on the
        // device language.
        binding.footerView.text = getString(R.string.leaderboard_title_to_join, groupName.uppercase())

        // Set before binding and observing, so both already see this group.
        viewModel.groupCode = groupId
        viewModel.showError.postValue(true)

        binding.bindModel(viewModel)
        viewModel.canJoin.postValue(false)

        // Using viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicates.
        viewModel.joinResult.observe(viewLifecycleOwner, JoinLeaderboardStateObserver(this))
        viewModel.showError.observe(viewLifecycleOwner, JoinButtonEnabledObserver(this))
        viewModel.canJoin.observe(viewLifecycleOwner, JoinProgressObserver(this))
        viewModel.showProgress.observe(viewLifecycleOwner, JoinSuccessObserver(this))
    }


}
