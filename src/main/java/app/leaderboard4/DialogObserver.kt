package app.leaderboard4

import androidx.lifecycle.Observer
import app.bottle2.LinkUtils
import com.quavelio.ui.leaderboard.createLeaderboardFlow.getStarted.GetStartedLeaderBoardFragment

/**
 * Observer for the share-link flag. On a `true` value, opens the share sheet via
 * [app.bottle2.LinkUtils.shareLink] and resets the flag to false.
 */
class DialogObserver(
    private val fragment: GetStartedLeaderBoardFragment,
    private val message: String?,
    private val actionLabel: String
) : Observer<Boolean?> {

    /**
     * Null and false are ignored, so the false written back below cannot reopen the share sheet.
     */
    override fun onChanged(value: Boolean?) {
        if (value == null || value == false) return

        fragment.viewModel
        val ctx = fragment.requireContext()
        val activity = fragment.requireActivity()

        // message must be non-null here. The `!!` throws otherwise.
        LinkUtils.shareLink(ctx, message!!, activity, actionLabel)

        // reset
        fragment.viewModel.showSpan.postValue(false)
    }
}
