/*
 * Shows one voting round: onViewCreated copies navigation arguments into fields, may first
 * navigate to a how-it-works screen, and either starts a countdown to the round's end time or
 * shows a not-started state. It then lists the leaderboards and wires clicks and view-model state
 * to helper classes that are handed this fragment, so the public fields set here are reachable
 * from them. onDestroyView stops the countdown that onViewCreated starts.
 */
package com.quavelio.ui.leaderboard.votingScreen

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBottomNavFragment
import app.bottle2.PrefsStore
import app.bottle2.PrefsStore as CommonUtils
import app.di.viewBinding
import app.leaderboard.nav.GroupLinkSpan
import app.leaderboard.nav.GroupSelectionListener
import app.leaderboard.nav.LeaderboardAdapter
import app.leaderboard.nav.LeaderboardVotingFragmentArgs
import app.leaderboard.nav.LeaderboardVotingViewModel
import app.leaderboard.nav.VoteConfirmHandler
import app.leaderboard.nav.VoteConsumer
import app.leaderboard.nav.VoteInfo
import app.leaderboard.nav.VoteStateObserver
import app.leaderboard.nav.VotingCallbacks
import app.rx.LifecycleSubscriber
import app.util.applyText
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.LeaderboardVotingScreenBinding
import java.time.Instant

class LeaderboardVotingFragment : BaseBottomNavFragment(R.layout.leaderboard_voting_screen) {

    val binding by viewBinding(LeaderboardVotingScreenBinding::bind)
    /**
     * Built through the Kodein-backed factory with no argument, so this fragment's container
     * supplies the view model.
     */
    val viewModel: LeaderboardVotingViewModel by viewModels { KodeinViewModelFactory(fragment = this) }

    /**
     * Taken from the first leaderboard in the arguments; it and the name stay null when that list
     * is empty.
     */
    var firstLeaderboardId: String? = null
    var firstLeaderboardName: String? = null
    /**
     * True when the round's end time had already passed as the view was created.
     */
    var timerExpired = false
    var minimumUsersNeeded = ""

    var roundDuration: String = ""
    var compensationPoints: String = ""
    var compensationPercentage: String = ""
    var prizeName: String = ""

    /**
     * Cancels the running countdown and clears its listener, which holds this fragment, so the
     * timer stops calling back once the view is gone.
     */
    override fun onDestroyView() {
        val timerView = binding.timer

        timerView.countDownTimer?.cancel()
        timerView.countDownTimer = null
        timerView.timerListener = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val securePrefs = PrefsStore.securePrefs
        // Defaults to false, so while the flag is unset every view creation navigates to the info
        // screen before finishing its own setup.
        val hasSeenHowItWorks = CommonUtils.getBoolean(
            HealthApplication.holder,
            "seen_how_it_works",
            false
        )
        val args = LeaderboardVotingFragmentArgs.fromBundle(requireArguments())

        this.roundDuration = args.roundDuration
        this.compensationPercentage = args.compensationPercentage
        this.compensationPoints = args.compensationPoints
        this.prizeName = args.prizeName

        if (!hasSeenHowItWorks){
            val voteInfo = VoteInfo(
                roundDuration,
                compensationPoints,
                compensationPercentage,
                prizeName,
                false
            )
            navigationManager.navigate(voteInfo, null, false, false)
        }

        // Milliseconds left in the round: with endTime 90,000 ms after now the timer runs for
        // 90,000; with endTime 5,000 ms before now the value is -5,000 and the not-started view
        // shows instead.
        val timerDuration = args.endTime - Instant.now().toEpochMilli()
        if (timerDuration <= 0) {
            timerExpired = true
            binding.notStarted.show()
            binding.timerLayout.hide()
        } else {
            timerExpired = false
            binding.notStarted.hide()
            binding.timerLayout.show()
            binding.timer.timerListener = VotingCallbacks(this)
            binding.timer.setupTimer(timerDuration)
        }

        // Copied into a mutable list for the adapter; the whole list is set at once, hence
        // notifyDataSetChanged.
        val leaderboards = args.leaderboards.toMutableList()
        this.minimumUsersNeeded = args.minimumUsersNeeded
        firstLeaderboardId = leaderboards.firstOrNull()?.id
        firstLeaderboardName = leaderboards.firstOrNull()?.name
        val listener = GroupSelectionListener(this)
        val adapter = LeaderboardAdapter(listener).apply {
            items = leaderboards
            notifyDataSetChanged()
        }
        with(binding) {
            val rl = LinearLayoutManager(requireContext())
            this.leaderboards.layoutManager = rl
            this.leaderboards.adapter = adapter
        }
        val i = R.string.round_number
        val arg = args.roundNumber.toString()
        val roundNumber = getString(i, arg)

        binding.round.let {
            it.text = roundNumber
            it.applyText(roundNumber)
            it.contentDescription = roundNumber
        }
        binding.picktext.applyText(getString(R.string.pick_a_leaderboard_contribute))
        val strings = getString(R.string.play_with_other_people_create)
        val spannableString = SpannableString(strings)
        // The link runs from the "create a leaderboard" phrase to the end of the text
        val indexOf =
            strings.indexOf(getString(R.string.leaderboard_create_a_leaderboard), 0, false)
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The phrase must appear in the text, because
        // indexOf returns -1 otherwise and setSpan rejects that start.
        spannableString.setSpan(GroupLinkSpan(this), indexOf, spannableString.length, 33)
        binding.tvCreateLeaderboard.also { it ->
            it.text = spannableString
            // Without LinkMovementMethod, taps on the text would not reach the clickable
            // GroupLinkSpan.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        // Help clicks go to VoteConsumer and vote clicks to VoteConfirmHandler, each wrapped in a
        // LifecycleSubscriber.
        val voteConsumer = LifecycleSubscriber(VoteConsumer(this))
        binding.helpBtn.clicks().subscribe(voteConsumer)
        voteConsumer.isDisposed
        val voteConfirmHandler = LifecycleSubscriber(VoteConfirmHandler(this, binding))
        binding.voteButton.clicks().subscribe(voteConfirmHandler)
        voteConfirmHandler.isDisposed
        // Observed with viewLifecycleOwner so updates stop with the view, not the longer-lived
        // fragment.
        viewModel.voteState.observe(viewLifecycleOwner, VoteStateObserver(this))
    }

    /** The description passed on to the how-it-works screen: the compensation percentage. */
    val leaderboardDescription get() = compensationPercentage
}
