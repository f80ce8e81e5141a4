/*
 * Builds the "leaderboard is ready" screen from its navigation arguments. It parses the round
 * duration and the minimum user count into label text and makes the share-link part of a prompt
 * clickable through LeaderboardLinkSpan. It then binds the view model shared with the host
 * activity and hands its joinEnabled and showSpan streams to observer objects. Those observers
 * receive this fragment plus the fromLeaderboard flag, invitation link and group name read from
 * the arguments at view creation.
 */
package com.quavelio.ui.leaderboard.createLeaderboardFlow.getStarted

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.databinding.CreateLeaderboardGetStartedBinding
import app.di.viewBinding
import app.leaderboard4.DialogObserver
import app.leaderboard4.GetStartedLeaderBoardFragmentArgs
import app.leaderboard4.GetStartedLeaderboardViewModel
import app.leaderboard4.LeaderboardLinkSpan
import app.leaderboard4.NavigateToLeaderboardObserver
import app.resource.getQuantityStringFormatted
import app.util.ViewUtils

class GetStartedLeaderBoardFragment : BaseBottomNavFragment(R.layout.create_leaderboard_get_started) {

    val binding by viewBinding(CreateLeaderboardGetStartedBinding::bind)

    /**
     * activityViewModels scopes the instance to the host activity, so other fragments of the same
     * activity get this same view model.
     */
    val viewModel by activityViewModels<GetStartedLeaderboardViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setStyledText(binding.leaderboardIsReady, getString(R.string.your_leaderboard_nis_ready))
        ViewUtils.setStyledText(binding.invite, getString(R.string.invite))
        ViewUtils.setStyledText(binding.prizes, getString(R.string.prizes))

        val args = GetStartedLeaderBoardFragmentArgs.fromBundle(requireArguments())

        // Stays 0 when roundDuration is not integer text; for example "30" gives 30, while
        // "thirty" gives 0 and the labels then show "0".
        var n: Int = 0

        try {
            n = args.roundDuration.toInt()
        } catch (tc: Exception) { }

        val restarts_monthly = n.toString()

        var n1: Any

        // Falls back to the raw argument text when it is not a number
        try {
            n1 = args.minimumUsersNeeded.toInt().toString()
        } catch (tc: Exception) {
            n1 = args.minimumUsersNeeded!!
        }

        val minimum_users_needed = n1.toString()

        binding.lblRestartsMonthly.setText(getString(R.string.days_round, restarts_monthly))
        // The same parsed value picks the plural form through n and supplies the displayed number
        // through restarts_monthly, so the two always agree.
        binding.lblXPeopleOnEach.setText(getQuantityStringFormatted(R.plurals.leaderboard_restarts_monthly_text, n, restarts_monthly))
        binding.lblLeaderboardPrizes.setText(getString(R.string.prizes_description_text, minimum_users_needed))

        // Only the share-link part of the text, up to its end, is clickable
        val string: CharSequence = getString(R.string.ready_to_invite_people)
        val objSpannableString = SpannableString(string)
        // The span starts at the first occurrence of the share-link text inside the prompt.
        objSpannableString.setSpan(LeaderboardLinkSpan(this), objSpannableString.indexOf(getString(R.string.leaderboard_share_link)), objSpannableString.length, 33)

        binding.lblOr.setText(objSpannableString)
        binding.lblOr.setMovementMethod(LinkMovementMethod.getInstance())

        // Gives the layout's data-binding expressions access to the view model.
        binding.setViewModel(viewModel)

        val args1 = GetStartedLeaderBoardFragmentArgs.fromBundle(requireArguments())
        val invitationLink = args1.invitationLink
        val group_name = args1.groupName
        val fromLeaderboard = args1.fromLeaderboard

        // Each observer is registered with viewLifecycleOwner, so it stops receiving updates when
        // this fragment's view is destroyed.
        viewModel.joinEnabled.observe(viewLifecycleOwner, Observer(NavigateToLeaderboardObserver(fromLeaderboard, this)))
        viewModel.showSpan.observe(viewLifecycleOwner, DialogObserver(this, invitationLink, group_name))
    }
}
