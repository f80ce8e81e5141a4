/*
 * Builds the screen that invites the user to create a leaderboard by copying the navigation
 * arguments into fields, setting the greeting texts and composing a start-competing sentence with
 * a tappable explanation link and a trailing help icon. Taps on the create button go to
 * LeaderboardSubmitObserver. The shared submitState is rendered by LeaderboardChangeObserver, and
 * both helpers receive this fragment.
 */
package com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboard

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import app.di.viewBinding
import app.leaderboard2.CreateLeaderBoardFragmentArgs as CreateLeaderboardFragmentArgs
import app.leaderboard2.CreateLeaderboardLinkSpan
import app.leaderboard2.CreateLeaderboardViewModel
import app.leaderboard2.LeaderboardChangeObserver
import app.leaderboard2.LeaderboardSubmitObserver
import app.resource.getDrawable
import app.resource.getQuantityStringFormatted
import app.rx.LifecycleSubscriber
import app.ui.base.BaseBottomNavFragment
import app.util.ViewUtils
import com.quavelio.R
import com.quavelio.databinding.CreateLeaderboardPageBinding

class CreateLeaderBoardFragment: BaseBottomNavFragment(R.layout.create_leaderboard_page) {
    val binding by viewBinding(CreateLeaderboardPageBinding::bind)
    /**
     * Scoped to the host activity, so every fragment in that activity asking for this type shares
     * one instance and its submitState.
     */
    val viewModel : CreateLeaderboardViewModel by activityViewModels()

    var roundDuration = ""
    var prizeName = ""
    var minimumUsersNeeded = ""
    var compensationPercentage = ""
    var compensationPoints = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onCreateLeaderboardFragmentArgs = CreateLeaderboardFragmentArgs.fromBundle(requireArguments())
        roundDuration = onCreateLeaderboardFragmentArgs.roundDuration
        prizeName = onCreateLeaderboardFragmentArgs.prizeName
        minimumUsersNeeded = onCreateLeaderboardFragmentArgs.minimumUsersNeeded
        compensationPercentage = onCreateLeaderboardFragmentArgs.compensationPercentage
        compensationPoints = onCreateLeaderboardFragmentArgs.compensationPoints

        ViewUtils.setText(binding.heyChamp, getString(R.string.welcome_champ))
        ViewUtils.setText(binding.createYourLeaderboard, getString(R.string.create_your_first_leaderboard))

        val linkSpan = CreateLeaderboardLinkSpan(this)
        val explanationText = getString(R.string.how_it_works)

        val icon = getDrawable(R.drawable.ic_help_icon)!!
        val density = Resources.getSystem().displayMetrics.density
        // Sizes the icon to 16 dp using the system display density; at density 2.0 the bounds
        // become 32 by 32 pixels.
        icon.setBounds(0, 0, (16 * density).toInt(), (16 * density).toInt())

        // ImageSpan with VerticalAlignment
        val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSpan(icon, ImageSpan.ALIGN_CENTER)
        } else {
            ImageSpan(icon, ImageSpan.ALIGN_BASELINE)
        }

        // A numeric duration picks the plural form, e.g. "7" passes quantity 7 and the text "7"; a
        // value toInt rejects, such as an empty string, throws and falls back to the non-plural
        // string with the raw text.
        val prize = try {
            val prizeRoundDurationInt = roundDuration.toInt()
            getQuantityStringFormatted(R.plurals.start_competing_plurals, prizeRoundDurationInt, prizeRoundDurationInt.toString())
        } catch (e: Exception){
            getString(R.string.start_competing, roundDuration)
        }

        val spannable = SpannableString(prize)
        // The link runs from the first occurrence of explanationText up to the last two
        // characters, so prize must contain that text or setSpan throws; the final character is
        // covered by the icon, leaving the one before it outside both spans.
        spannable.setSpan(linkSpan, prize.indexOf(explanationText), prize.length -2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(imageSpan, (prize.length-1), prize.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.startCompeting.apply {
            text = spannable
            movementMethod = LinkMovementMethod.getInstance()
            ViewUtils.setText(this, spannable)
            contentDescription = spannable
        }

        val submitSubscriber = LifecycleSubscriber(LeaderboardSubmitObserver<Unit>(this))
        ViewUtils.clicks(binding.rbCreate).subscribe(submitSubscriber)
        submitSubscriber.isDisposed

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, while the
        // activity-scoped view model lives on.
        viewModel.submitState.observe(viewLifecycleOwner, LeaderboardChangeObserver(this))

    }

}
