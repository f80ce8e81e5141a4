/*
 * Shows a non-cancellable bottom sheet telling the user how many points they earned, optionally
 * worded as bonus points. onCreate reads the SHOW_BONUS_POINTS flag and POINTS count from the
 * arguments and logs an analytics event when the bonus variant appears. onViewCreated builds a
 * greeting from the activity-shared MainViewModel's health state, formats the count with plural
 * rules and digit grouping, and shows it in an extra-bold span. Two buttons feed their click
 * streams into consumers: one only dismisses the sheet, the other dismisses it and then switches
 * the bottom navigation to the rewards tab. On dismissal, a parent fragment that listens for
 * dismissals is notified.
 */
package app.ui.sheets

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavelio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.main.MainViewModel
import app.resource.FontResources
import app.ui.binding.PointsRewardBottomsheetBinding
import app.di.viewBinding
import app.resource.getQuantityStringFormatted
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import app.bottle2.AnalyticsLogger
import app.bottle2.setTypefaceSpanWithDefaults

class PointsRewardBottomSheet : BottomSheetDialogFragment() {
    companion object

    /**
     * Set from the SHOW_BONUS_POINTS argument; it chooses the bonus message and the appearance
     * log, and stays false when there are no arguments.
     */
    private var showBonusPoints = false
    /**
     * Set from the POINTS argument; it stays 0 without arguments, and getInt also yields 0 when
     * the key is absent.
     */
    private var points = 0
    /**
     * Scoped to the host activity, so healthState holds whatever the activity has already loaded.
     */
    private val rewardsViewModel: MainViewModel by activityViewModels()

    private val bindingProperty: PointsRewardBottomsheetBinding by viewBinding(
        this, PointsRewardBottomsheetBinding::bind
    )
    private val binding get() = bindingProperty
    /**
     * The activity's bottom navigation, assigned in onViewCreated and read by
     * RewardsClickListener; reading it before onViewCreated throws because it is lateinit.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogTheme_Primary
        )

        arguments?.let {
            showBonusPoints = it.getBoolean("SHOW_BONUS_POINTS")
            points = it.getInt("POINTS")
        }

        if(showBonusPoints) {
            logUserInteraction(lifecycleScope, "Bonus Points Bottomsheet Appears", AnalyticsFeature.BonusPoints)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background leaves only the inflated layout visible, and turning
        // off cancel and outside touches means only the two buttons close the sheet.
        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
            dialog.setCanceledOnTouchOutside(false)
        }

        return layoutInflater.inflate(R.layout.points_reward_bottomsheet, container, false)
    }

    /**
     * Passes the dismissal on to the parent fragment only when it implements OnDismissListener, so
     * the parent can react once the sheet has closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEventWithDefaults("viewed welcome points")

        bottomNavigationView = requireActivity().findViewById(R.id.bottom_nav)

        // The message is built only when healthState already holds a value; otherwise
        // rewardPointsTv keeps the text from the layout.
        rewardsViewModel.healthState.value?.let { healthState ->
            val pointsStr = getQuantityStringFormatted(R.plurals.number_redeemable_point, points,
                formatGrouped(points))

            val messageTemplate: String = if (showBonusPoints) {
                getString(R.string.bonus_points_reward_message, healthState.firstName, pointsStr)
            } else {
                getString(R.string.points_reward_message, healthState.firstName, pointsStr)
            }

            val messageBuilder = SpannableString(messageTemplate)
            val typefaceFromId = FontResources.getFont(R.font.font_extra_bold, requireContext())!!

            // Styles the pointsStr substring of the message, which works because the same
            // pointsStr was passed into the template as a format argument.
            messageBuilder.setTypefaceSpanWithDefaults(pointsStr, "font_extra_bold",
                typefaceFromId)

            binding.rewardPointsTv.text = messageBuilder
        }

        // Each button's clicks are subscribed and the subscriber is then started.
        val rewardsSubscriber = LifecycleSubscriber(RewardsClickListener<Unit>(this))
        // Every tap emits Unit, which reaches the consumer and dismisses the sheet before the
        // rewards tab is opened.
        binding.checkoutRewardsTv.clicks().subscribe(rewardsSubscriber)
        rewardsSubscriber.isDisposed

        val laterSubscriber = LifecycleSubscriber(LaterClickListener<Unit>(this))
        binding.checkoutLaterTv.clicks().subscribe(laterSubscriber)
        laterSubscriber.isDisposed
    }
}
