/*
 * Shows a bottom sheet for a reward with its image, its instructions and, when present, its code.
 * newInstance puts the reward and the redeemed-before flag in the arguments bundle, and onCreate
 * reads them back before any view setup. The showAppReview callback is kept only in a field.
 * setupViews fills the views from these values, onContentReady makes the button dismiss the sheet,
 * and onDetach runs the callback.
 */
package com.quavelio.ui.marketplace.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.databinding.RedeemBottomSheetBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.bottle2.ImageLoader

class RedeemBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {

    companion object Factory {
        fun newInstance(
            rewardDto: RewardDto,
            redeemedPreviously: Boolean = false,
            showAppReview: () -> Unit = { Unit }
        ): RedeemBottomSheet {
            return RedeemBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable("reward", rewardDto)
                    putBoolean("item_redeemed_previously", redeemedPreviously)
                }
                // The callback is not saved in the bundle, so a sheet that the system recreates
                // uses the empty default instead.
                this.showAppReview = showAppReview
            }
        }
    }

    private lateinit var rewardDto: RewardDto

    private var redeemedPreviously: Boolean = false

    private var showAppReview: () -> Unit = { }

    override val themeResId: Int get() = R.style.BottomSheetDialogTheme_Primary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the sheet was built without the reward argument, for example when
        // newInstance was not used.
        rewardDto = requireArguments().getParcelable("reward")!!
        redeemedPreviously = requireArguments().getBoolean("item_redeemed_previously")
    }

    override fun inflateBinding(): ViewBinding =
        RedeemBottomSheetBinding.inflate(layoutInflater)

    override fun setupViews() {
        val appContext = requireContext()
        with(binding as RedeemBottomSheetBinding) {
            ImageLoader.loadImage(appContext, rewardDto.imageUrl, ivImage)
            root.isNestedScrollingEnabled = true
            tvDescription.text = rewardDto.instruction
            // A null or empty code hides both the code title and its card, so no blank code is
            // shown.
            if (!rewardDto.code.isNullOrEmpty())
                tvCode.text = rewardDto.code
            else {
                tvCodeTitle.hide()
                cvCode.hide()
            }

            if (redeemedPreviously)
                tvMain.hide()

            root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onContentReady() {
        // Tapping "Got it" closes the sheet
        val clicks = (binding as RedeemBottomSheetBinding).btnGotIt.clicks()
        val observer = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> { dismiss() })
        clicks.subscribe(observer)
        observer.isDisposed
    }

    override fun onDetach() {
        // Runs on every detach, so the callback fires however the sheet is closed, not only
        // through the button.
        showAppReview()
        super.onDetach()
    }
}
