package app.leaderboard

import android.view.View
import com.quavelio.databinding.PreviousRoundBottomSheetBinding

/** The scroll listener of the previous round list: it keeps the floating user card in step. */
internal typealias PreviousRoundScrollListener = LeaderboardScrollListener

/** The sheet's binding, for callers that ask for it by its getter name. */
internal fun PreviousRoundBottomSheet.getBinding(): PreviousRoundBottomSheetBinding = binding

/**
 * Waits for the previous round list's next layout, then shows or hides the floating user card
 * for [userRowIndex] once, and removes itself.
 */
internal class ScrollToUserRowOnLayoutChangeListener(
    private val sheet: PreviousRoundBottomSheet,
    private val userRowIndex: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        with(PreviousRoundBottomSheet) { sheet.scrollToUserRow(userRowIndex) }
    }
}
