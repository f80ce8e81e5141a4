/*
 * Shows the user's redeemed rewards in a list that can be split by a used or unused pill and
 * narrowed by search text. On view creation it shows shimmer placeholders, attaches observers to
 * the view model's LiveData, wires the back, search and pill clicks, and only then asks for the
 * redeemed rewards. The usedSelected flag is shared state: pill clicks set it, updateTabStyles
 * restyles both pills from it, and showSelectedItems filters rewards by it. Redeemed rewards open
 * one of two bottom sheets on the parent fragment manager, depending on whether the reward is an
 * Entertainer reward.
 */
package com.quavelio.ui.marketplace.view

import app.rewards.RewardsAdapter2 as RewardsAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.databinding.RedeemedItemsFragmentBinding
import app.di.viewBinding
import entertainer.ui.EntertainerRedemptionSheet as EntertainerRedemptionBottomSheet
import entertainer.ui.MerchantPinBottomSheet
import com.jakewharton.rxbinding4.view.clicks
import valneNix.RewardListener as ValneNix
import app.bottle2.LocaleUtils
import app.logging.Logger
import app.marketplace2.MarketPlaceViewModel
import com.jakewharton.rxbinding4.widget.textChanges
import app.rx.LifecycleSubscriber as EventObserver
import app.marketplace.RedeemedItemsVisibilityHandler
import org.kodein.di.android.x.viewmodel.viewModel
import app.resource.getColor
import app.resource.getColorStateList
import app.resource.getFont
import app.resource.getString as getResString
import app.marketplace.*
import java.text.SimpleDateFormat
import java.util.Calendar

class RedeemedItemsFragment : BaseFragment(R.layout.redeemed_items_fragment),
    ValneNix.RewardClaimListener, ValneNix.RewardDetailListener {

    val binding by viewBinding(RedeemedItemsFragmentBinding::bind)

    /** Kept by the navigation host, the parent of the sheets this screen shows, which post to it. */
    val viewModel: MarketPlaceViewModel by viewModel({ requireParentFragment() })

    /**
     * Full redeemed list that showSelectedItems splits by consumed; it starts empty, so a pill
     * click before it is filled shows an empty list.
     */
    var rewards = mutableListOf<RewardDto>()

    /**
     * False means the unused pill is selected, so the first updateTabStyles call highlights
     * unused.
     */
    var usedSelected = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenWidth = resources.displayMetrics.widthPixels
        val margins = (binding.redeemedItems.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
        val margins1 = (binding.redeemedItems.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        // Item width is the screen width minus the list's side margins, e.g. 1080 px with 16 px
        // start and 16 px end gives 1048; margins count as 0 when the layout params carry none.
        val availableWidth = screenWidth - margins - margins1
        val adapter = RewardsAdapter(
            redeemedRewardListener = this,
            isRedeemedList = true,
            itemWidth = availableWidth,
            handleNoItemSearch = RedeemedItemsVisibilityHandler(this)
        )
        binding.redeemedItems.layoutManager = LinearLayoutManager(requireContext())
        binding.redeemedItems.adapter = adapter
        // Placeholder items shown as shimmer until the real list arrives
        val dummyRewards = List(5) {
            RewardDto().apply { isShimmering = true }
        }
        // The second argument is empty here and in showSelectedItems.
        adapter.updateItems(dummyRewards, emptyList())

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // rather than when the fragment is.
        viewModel.errorMessage.observe(viewLifecycleOwner, this::showMessage)
        viewModel.rewardEvent.observe(viewLifecycleOwner, this::onRewardRedeemed)
        viewModel.rewardsResult.observe(viewLifecycleOwner, RewardsStateObserver2(this))

        viewModel.rewardDetailResult.observe(viewLifecycleOwner, MarkUsedResultHandler(this))

        viewModel.deleteResult.observe(viewLifecycleOwner, DeleteRewardResultHandler(this))

        val backClicks = binding.backButton.clicks()
        val backObserver = EventObserver<Any> {
            // Going through the activity's dispatcher lets any registered back callbacks run
            // before the default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        backClicks.subscribe(backObserver)
        backObserver.isDisposed

        // skipInitialValue drops the text present at subscription, so only user edits reach the
        // observers below.
        val searchChanges = binding.etSearch.textChanges().skipInitialValue()
        val searchObserver = EventObserver<CharSequence> {
            val query = it.toString()
            // Clearing the query hides the no-items label; non-empty queries leave the label alone
            // here.
            if (query.isEmpty()) {
                binding.tvNoItems.isVisible = false
            }
        }
        searchChanges.subscribe(searchObserver)
        searchObserver.isDisposed
        // The list follows the search text.
        searchChanges.subscribe(EventObserver(RedeemedSearchListener<CharSequence>(this)))

        val usedClicks = binding.used.root.clicks()
        val usedObserver = EventObserver<Any> {
            // The flag is set before restyling and refiltering because both read usedSelected.
            usedSelected = true
            updateTabStyles()
            showSelectedItems()
        }
        usedClicks.subscribe(usedObserver)
        usedObserver.isDisposed

        val unusedClicks = binding.unused.root.clicks()
        val unusedObserver = EventObserver<Any> {
            usedSelected = false
            updateTabStyles()
            showSelectedItems()
        }
        unusedClicks.subscribe(unusedObserver)
        unusedObserver.isDisposed

        binding.used.tvPill.text = getString(R.string.used)
        binding.unused.tvPill.text = getString(R.string.unused)

        // Applies the starting style: with usedSelected false, the unused pill is shown as
        // selected.
        updateTabStyles()

        // The request is sent only after all observers above are attached.
        viewModel.getRedeemedRewards()
    }

    override fun showReward(rewardDto: RewardDto) {
        // Only asks the view model; nothing is shown from here directly.
        viewModel.getRewardDetail(rewardDto)
    }

    override fun onRewardDetails(rewardDto: RewardDto) {

    }

    /**
     * Three cases: a consumed Entertainer reward gets an activated sheet with a description and no
     * subtitle; an unconsumed one gets a non-activated sheet with a subtitle and no description;
     * any other reward opens RedeemBottomSheet marked as redeemed previously.
     */
    override fun onRewardRedeemed(result: RewardDto) {
        Logger.e("is code empty? ${result.code}")
        if (result.isEntertainerReward) {
            val disclaimer = getString(R.string.activated_entertainer_disclaimer)

            if (result.consumed) {
                // Entertainer rewards must carry validUntil, since the non-null assertion throws
                // NullPointerException otherwise; the date is formatted with the app locale, not
                // the device default.
                val validity = SimpleDateFormat(
                    getResString(R.string.basic_date_format),
                    LocaleUtils.getAppLocale()
                ).format(
                    Calendar.getInstance().apply { time = result.validUntil!! }.time
                )
                EntertainerRedemptionBottomSheet
                    .newInstance(
                        imageUrl = result.imageUrl ?: "",
                        subtitle = null,
                        activated = true,
                        activationDate = validity,
                        description = getString(R.string.activated_entertainer_description),
                        disclaimer = disclaimer,
                        qrValue = result.code ?: "",
                        rewardId = result.id
                    )
                    .show(parentFragmentManager, "entertainer_redemption")
            } else {
                val validity = SimpleDateFormat(
                    getResString(R.string.basic_date_format),
                    LocaleUtils.getAppLocale()
                ).format(
                    Calendar.getInstance().apply { time = result.validUntil!! }.time
                )

                EntertainerRedemptionBottomSheet
                    .newInstance(
                        imageUrl = result.imageUrl ?: "",
                        subtitle = getString(R.string.its_yours_now),
                        activated = false,
                        activationDate = validity,
                        disclaimer = disclaimer,
                        qrValue = result.code ?: "",
                        rewardId = result.id
                    )
                    .show(parentFragmentManager, "entertainer_redemption")
            }
        } else {
            val redeemSheet =
                RedeemBottomSheet.newInstance(rewardDto = result, redeemedPreviously = true)
            // Shown on the parent fragment manager, the same parent whose view model this screen
            // uses.
            redeemSheet.show(parentFragmentManager, "redeem_reward")
        }
    }

    override fun showError(message: String) {
        viewModel.deleteReward(message)
    }

    override fun showMessage(localised: String) {
        MerchantPinBottomSheet.newInstance(localised) // rewardId
            .also {
                Logger.e("unlock failed: rewardId bottom-sheet $localised")
            }
            .show(parentFragmentManager, "merchant_pin")
    }

    private fun showUsedTag() {

    }

    /** The redeemed items of the selected pill (used or unused) that match the search text. */
    private fun showSelectedItems() {
        val adapter = binding.redeemedItems.adapter as RewardsAdapter
        // Example: rewards with consumed values [true, false, false] and usedSelected false leave
        // two items; filterItems then reapplies the current search text, so switching pills keeps
        // the query.
        adapter.updateItems(rewards.filter { it.consumed == usedSelected }, listOf())
        adapter.filterItems(binding.etSearch.text.toString())
    }

    fun updateTabStyles() {

        // Colors and fonts are resolved again on every call.
        val selectedTextColor = getColor(R.color.pill_selected_text_color)
        val selectedBgTint = getColorStateList(R.color.pill_selected_background_color)
        val selectedTypeface = getFont(R.font.font_extra_bold)

        val unselectedTextColor = getColor(R.color.pill_unselected_text_color)
        val unselectedBgTint = getColorStateList(R.color.pill_unselected_background_color)
        val unselectedTypeface = getFont(R.font.font_medium)

        // Both pills are restyled on every call, so exactly one of them looks selected.
        if (usedSelected) {

            // USED == SELECTED
            binding.used.tvPill.backgroundTintList = selectedBgTint
            binding.used.tvPill.setTextColor(selectedTextColor)
            binding.used.tvPill.typeface = selectedTypeface

            // NOT USED == UNSELECTED
            binding.unused.tvPill.backgroundTintList = unselectedBgTint
            binding.unused.tvPill.setTextColor(unselectedTextColor)
            binding.unused.tvPill.typeface = unselectedTypeface

        } else {

            // USED UNSELECTED
            binding.used.tvPill.backgroundTintList = unselectedBgTint
            binding.used.tvPill.setTextColor(unselectedTextColor)
            binding.used.tvPill.typeface = unselectedTypeface

            // NOT USED SELECTED
            binding.unused.tvPill.backgroundTintList = selectedBgTint
            binding.unused.tvPill.setTextColor(selectedTextColor)
            binding.unused.tvPill.typeface = selectedTypeface
        }
    }

    /** Blocks (true) or unblocks touches on the window while a request runs. */
    fun setWindowFlagEnabled(value: Boolean) = setWindowFlagEnabled(this, value)

    companion object {
        // Blocks touches on the whole window while a request is running
        @JvmStatic
        fun setWindowFlagEnabled(fragment: RedeemedItemsFragment, value: Boolean) {
            if (value) {
                // FLAG_NOT_TOUCHABLE is passed as both value and mask, so only that bit of the
                // window flags changes.
                fragment.requireActivity().window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                // Only that bit is cleared; every call with true needs a later call with false, or
                // the window stays untouchable.
                fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }
}
