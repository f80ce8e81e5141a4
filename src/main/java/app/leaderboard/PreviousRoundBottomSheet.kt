/*
 * Shows one group's leaderboard for a previous round in a bottom sheet. onCreate reads the group
 * id and round number from the arguments. onViewCreated starts the shimmers and asks the view
 * model for data, which LeaderBoardStateObserver, registered in setupObservers, renders on the
 * view lifecycle. The companion's scrollToUserRow decides from the list's visible rows whether the
 * floating card for the current user is needed, and it is used by the observer and the listeners
 * it installs.
 */
package app.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.cyveto.LeaderboardAdapter as LeaderBoardAdapter
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.PreviousRoundBottomSheetBinding
import app.util.ViewUtils.hide
import com.jakewharton.rxbinding4.view.clicks as onClicks
import io.reactivex.rxjava3.disposables.Disposable
import app.util.ViewUtils.show
import com.quavelio.R
import java.time.LocalDate
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

/**
 * A bottom sheet that displays the previous round.
 */
class PreviousRoundBottomSheet : BaseBottomSheetDialogFragment<androidx.viewbinding.ViewBinding>() {

    override val themeResId = R.style.BottomSheetDialogTheme_Primary

    val viewModel: LeaderBoardViewModel by viewModels { DiViewModelFactory(this, null) }

    var isPrizeRound = false

    var groupId: String? = null
    var roundNumber: Int? = null

    /**
     * Valid only while the view binding exists; reading it before inflation or after it is cleared
     * fails on the non-null assertion.
     */
    override val binding: PreviousRoundBottomSheetBinding
        get() = viewBinding!! as PreviousRoundBottomSheetBinding

    override fun inflateBinding(): ViewBinding {
        return PreviousRoundBottomSheetBinding.inflate(layoutInflater)
    }

    override fun onContentReady() {
        // Each click on the close button dismisses the sheet; the subscription is handed to
        // register().
        binding.closeButton.onClicks()
            .subscribe {
                dismiss()
            }
            .register()
    }

    override fun setupObservers() {
        viewModel.previousColleaguesEvent.observe(viewLifecycleOwner, LeaderBoardStateObserver(this))
    }

    override fun setupViews() {
        with(binding) {
            banner.scope = viewLifecycleOwner.lifecycleScope
            // A missing round number shows the label with an empty string in place of the number.
            roundNumber.text = getString(R.string.round_number, this@PreviousRoundBottomSheet.roundNumber?.toString() ?: "")

            val formatter = DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendPattern("MMMM")
                .toFormatter(Locale.ENGLISH)
            LocalDate.now().minusMonths(1).format(formatter)

            users.leaderBoardRV.setHasFixedSize(true)
            users.leaderBoardRV.layoutManager = LinearLayoutManager(requireContext())
            // A fresh adapter is set here, and the observer later casts the list's adapter to this
            // type to fill it.
            users.leaderBoardRV.adapter = LeaderBoardAdapter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupId = arguments?.getString("group_id")
        // With arguments present but no "round_number" key, Bundle.getInt gives 0, not null; null
        // comes only when there are no arguments.
        roundNumber = arguments?.getInt("round_number")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            /* Setup shimmers. */
            users.leaderBoardRV.hide()
            users.shimmerFrameLayout.show()
            users.shimmerFrameLayout.startShimmer()
            banner.hide()
            bannerShimmer.show()
            bannerShimmer.startShimmer()
            /* Get data. */
            viewModel.loadPreviousColleagues(groupId)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Hides the floating user card while the user's row is visible and shows it otherwise. */
        fun PreviousRoundBottomSheet.scrollToUserRow(i: Int) {
            val layoutManager = (binding.users.leaderBoardRV.layoutManager as LinearLayoutManager)
            // These count partly visible rows too. For example, with rows 3 to 12 on screen, i =
            // 12 counts as visible and the card is hidden, while i = 13 shows it. A negative i
            // also hides it. Padding is cleared only once the list cannot scroll further down.
            val firstCompletelyVisibility = layoutManager.findFirstVisibleItemPosition()
            val lastCompletelyVisibility = layoutManager.findLastVisibleItemPosition()
            /* CHECK IF own row is visible. */
            if (i in firstCompletelyVisibility..lastCompletelyVisibility || i < 0) {
                /* HIDE card. */
                binding.floatingUser.root.hide()
                /* REMOVE padding. */
                if (!binding.users.leaderBoardRV.canScrollVertically(1)) {
                    /* NO scroll so we can remove padding. */
                    binding.users.leaderBoardRV.setPadding(0, 0, 0, 0)
                }
            } else {
                /* Show card. */
                binding.floatingUser.root.show()
            }
        }
    }
}
