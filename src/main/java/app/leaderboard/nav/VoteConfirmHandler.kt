/*
 * Handles a tap on the vote button. If the fragment's timer has expired, it shows an informational
 * dialog and leaves the button as it is. Otherwise it disables and dims the primary button, then
 * asks for confirmation in a dialog whose title names the selected group in upper case. The
 * dialog's OK action goes to a DialogActionClickListener on the fragment, and Cancel goes to a
 * GenericClickListener on this binding.
 */
package app.leaderboard.nav

import app.bottle2.DialogActionClickListener
import app.bottle2.DialogHelper
import app.bottle2.GenericClickListener
import app.resource.getColor
import app.resource.getDrawable
import com.quavelio.databinding.LeaderboardVotingScreenBinding as TimerScreenBinding
import com.quavelio.R
import com.quavelio.ui.leaderboard.votingScreen.LeaderboardVotingFragment
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale

class VoteConfirmHandler(
    private val fragment: LeaderboardVotingFragment,
    private val binding: TimerScreenBinding,
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // This branch does not touch the button, so it stays usable for another attempt.
        if (fragment.timerExpired)
            DialogHelper.showButtonDialog(
                fragment.requireContext(),
                fragment.getString(R.string.give_use_a_minute),
                fragment.getString(R.string.not_started_dialog_message)
            ).show()
        else {
            // The button is disabled and dimmed before the dialog opens, and nothing in this
            // handler enables it again.
            binding.primaryButton.isEnabled = false
            binding.primaryButton.setButtonTextColor(
                getColor(R.color.color_white_transparent_42)
            )
            // firstLeaderboardName is filled by GroupSelectionListener and may still be null here.
            // Locale.ROOT keeps the upper-casing the same whatever the device language.
            DialogHelper.showButtonDialog(
                context = fragment.requireContext(),
                title = fragment.getString(
                    R.string.leaderboard_vote_confirmation_title,
                    fragment.firstLeaderboardName?.uppercase(Locale.ROOT)
                ),
                description = fragment.getString(R.string.leaderboard_vote_confirmation_message),
                cancelText = fragment.getString(R.string.cancel),
                okText = fragment.getString(R.string.pick),
                image = getDrawable(R.drawable.ic_voting_confirmation_image),
                okBackground = getColor(R.color.color_yellow),
                okTextColor = getColor(R.color.colorPrimary),
                onOkClicked = DialogActionClickListener(fragment, 5),
                onCancelClicked = GenericClickListener(binding, 4)
            ).show()
        }
    }
}
