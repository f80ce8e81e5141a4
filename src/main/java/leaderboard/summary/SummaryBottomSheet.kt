/*
 * Shows a bottom sheet with the previous round's summary groups in a ViewPager2 with a dots
 * indicator, plus an unranked message for the round number passed in arguments. setupViews creates
 * the pager's adapter. SummaryStateObserver, attached in setupObservers, fills that adapter from
 * the activity-scoped summaryResult when a Success arrives, so the adapter must exist before that
 * value is delivered. Dismissing posts null back to the shared LiveData.
 */
package leaderboard.summary

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import app.main.MainViewModel
import io.reactivex.rxjava3.functions.Consumer
import app.rx.LifecycleSubscriber
import app.ui.base.BaseBottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.setAccessibilityText
import com.quavelio.R
import com.quavelio.databinding.LeaderboardRoundSummaryBinding
import leaderboard.LeaderboardAdapter as SummaryPagerAdapter

class SummaryBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {

    override val themeResId: Int
        get() = R.style.BottomSheetDialogTheme_Primary

    /**
     * Scoped to the activity, so the same MainViewModel and its summaryResult are shared beyond
     * this sheet; the factory gets no argument.
     */
    private val viewModel: MainViewModel by viewModels (
        ownerProducer = {
            requireActivity()
        },
        factoryProducer = {
            DiViewModelFactory(this, null)
        }
    )

    private var roundNumber: String? = null

    companion object {
        /**
         * Start position the observer uses when inserting all groups into the adapter.
         */
        const val DEFAULT_INDEX: Int = 0
    }
    override fun inflateBinding(): ViewBinding = LeaderboardRoundSummaryBinding.inflate(layoutInflater)

    override fun onContentReady() {
        val closeSubscriber = LifecycleSubscriber(Consumer<Unit> { dismiss() })
        (binding as LeaderboardRoundSummaryBinding).closeButton.clicks().subscribe(closeSubscriber)
        closeSubscriber.isDisposed
    }

    override fun setupObservers() {
        viewModel.summaryResult.observe(viewLifecycleOwner, SummaryStateObserver(this@SummaryBottomSheet))
    }

    override fun setupViews() {
        logUserInteraction(coroutineScope = lifecycleScope, message = "Summary Bottom sheet appeared", event = AnalyticsFeature.Leaderboard)
        // Missing arguments or a missing key yield an empty string, so the message is formatted
        // with an empty round number.
        roundNumber = arguments?.getString("round_number") ?: ""
        val summaryBinding = binding as LeaderboardRoundSummaryBinding
        summaryBinding.summaryPager.apply {
            adapter = SummaryPagerAdapter()
            (adapter as SummaryPagerAdapter).lifecycleOwner = viewLifecycleOwner
        }
        summaryBinding.dotsIndicator.setViewPager2(summaryBinding.summaryPager)

        summaryBinding.roundResult.text = getString(R.string.summary_unranked_message, roundNumber)
        setAccessibilityText(summaryBinding.roundResult, getString(R.string.summary_unranked_message, roundNumber))

        summaryBinding.roundResult.contentDescription= getString(R.string.summary_unranked_message, roundNumber)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the shared result so a sheet opened later is not handed the old Success when it
        // starts observing; the observer ignores null.
        viewModel.summaryResult.postValue(null)
        logUserInteraction(coroutineScope = lifecycleScope, message = "on Dismiss Summary Bottom Sheet", event = AnalyticsFeature.Leaderboard)
    }
}
