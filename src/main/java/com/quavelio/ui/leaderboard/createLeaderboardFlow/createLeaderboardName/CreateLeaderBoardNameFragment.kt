/*
 * Shows the leaderboard naming step: each edit of the name field goes to the view model's
 * checkText, and its LiveData values for character count, title validity, creation result, button
 * enablement and loading are each rendered by a helper that receives this fragment. Close and
 * create taps go to NavigateBackConsumer and CreateLeaderBoardClickListener.
 */
package com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.viewBinding
import app.leaderboard3.ButtonEnabledObserver
import app.leaderboard3.CreateLeaderBoardClickListener
import app.leaderboard3.CreateLeaderBoardNameFragmentArgs
import app.leaderboard3.CreateLeaderBoardNameViewModel
import app.leaderboard3.CreateResultObserver
import app.leaderboard3.LeaderboardNameObserver
import app.leaderboard3.NameValidObserver
import app.leaderboard3.NavigateBackConsumer
import app.leaderboard3.ProgressVisibilityObserver
import app.rx.LifecycleSubscriber
import app.ui.base.BaseBottomNavFragment
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.databinding.CreateLeaderboardNameBinding
import com.jakewharton.rxbinding4.widget.textChanges

class CreateLeaderBoardNameFragment : BaseBottomNavFragment(R.layout.create_leaderboard_name) {
    val binding by viewBinding(CreateLeaderboardNameBinding::bind)
    /**
     * Scoped to this fragment and built by LeaderboardViewModelFactory with no tag.
     */
    val viewModel : CreateLeaderBoardNameViewModel by viewModels {
        LeaderboardViewModelFactory(this, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postValue delivers later on the main thread, but the observers added below still receive
        // the latest value once active, so these defaults reach the view.
        viewModel.loadingLiveData.postValue(false)
        viewModel.charCountLiveData.postValue(20.toString())


        ViewUtils.setText(binding.titleCreateLeaderboard, getString(R.string.create_leaderboard_title))
        ViewUtils.setText(binding.giveLeaderBoardName, getString(R.string.lets_give_leaderboard_name))

        val backSubscriber = LifecycleSubscriber(NavigateBackConsumer<Unit>(this))
        ViewUtils.clicks(binding.closeButton).subscribe(backSubscriber)
        backSubscriber.isDisposed
        // textChanges emits the current text at once on subscribe, so checkText runs for the
        // initial contents before any typing.
        binding.leaderBoardNameEditText.textChanges().subscribe {
            viewModel.checkText(it)
        }.isDisposed
        val createSubscriber = LifecycleSubscriber(CreateLeaderBoardClickListener<Unit>(this))
        ViewUtils.clicks(binding.rbCreate).subscribe(createSubscriber)
        createSubscriber.isDisposed

        // requireArguments throws if the fragment was opened without arguments; the parsed
        // arguments are handed to CreateResultObserver.
        val onCreateLeaderBoardFragmentArgs = CreateLeaderBoardNameFragmentArgs.fromBundle(requireArguments())

        viewModel.charCountLiveData.observe(viewLifecycleOwner, LeaderboardNameObserver(this))
        viewModel.titleLiveData.observe(viewLifecycleOwner, NameValidObserver(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, CreateResultObserver(this, onCreateLeaderBoardFragmentArgs))
        viewModel.enabledLiveData.observe(viewLifecycleOwner, ButtonEnabledObserver(this))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
    }
}
