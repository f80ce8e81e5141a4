/*
 * Asks for a merchant PIN to unlock one reward, and shows progress and errors while the request
 * runs. newInstance puts the reward ID in the arguments, and onViewCreated reads it back and opens
 * the keyboard. OK is usable only while the PIN field is not blank. Tapping it posts a loading
 * state to the view model's activateResult and launches activateReward. RewardUnlockObserver,
 * attached in setupObservers, turns each activateResult value into calls to setLoading,
 * dismissSheet or an error banner. The view model belongs to the parent fragment, so that fragment
 * sees the same results.
 */
package entertainer.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.marketplace2.MarketPlaceViewModel
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.MerchantPinBinding
import com.jakewharton.rxbinding4.view.clicks as clickEvents
import app.util.ViewUtils.hide
import app.util.hideKeyboard
import app.util.postLoading
import app.util.ViewUtils.show
import app.util.showKeyboard
import com.quavelio.R
import kotlinx.coroutines.launch
import app.logging.Logger
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.widget.textChanges

class MerchantPinBottomSheet : BaseBottomSheetDialogFragment<MerchantPinBinding>() {
    override val themeResId = R.style.BottomSheetDialogTheme_Entertainer
    /**
     * The view model of the fragment that shows the sheet (its parent), which observes the unlocked reward;
     * resolved with a null key through ViewModelFactory if that fragment has none yet.
     */
    internal val viewModel: MarketPlaceViewModel by viewModels({ requireParentFragment() }) { ViewModelFactory(this, null) }
    /**
     * Inflates the layout and checks the required views in a fixed order. The header,
     * ivTheEntertainer and tvPoweredBy views only have to exist and are not kept in the binding.
     * The first ID whose lookup fails is the one named in the exception.
     */
    override fun inflateBinding(): MerchantPinBinding {
        val view = layoutInflater.inflate(R.layout.merchant_pin_bottomsheet, null, false)
        // Required views are checked in turn; the first one missing is reported.
        var missingId = R.id.btnOk
        val btnOk = ViewBindings.findChildViewById(view, R.id.btnOk) as LinearLayout?
        if (btnOk != null) {
            missingId = R.id.btnOkText
            val btnOkText = ViewBindings.findChildViewById(view, R.id.btnOkText) as TextView?
            if (btnOkText != null) {
                missingId = R.id.close_button
                val closeButton = ViewBindings.findChildViewById(view, R.id.close_button) as AppCompatImageView?
                if (closeButton != null) {
                    missingId = R.id.header
                    if (ViewBindings.findChildViewById(view, R.id.header) as ConstraintLayout? != null) {
                        missingId = R.id.ivTheEntertainer
                        if (ViewBindings.findChildViewById(view, R.id.ivTheEntertainer) as ImageView? != null) {
                            missingId = R.id.pinEditText
                            val pinEditText = ViewBindings.findChildViewById(view, R.id.pinEditText) as EditText?
                            if (pinEditText != null) {
                                missingId = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = R.id.snackbar_layout
                                    val snackbarLayout =
                                        ViewBindings.findChildViewById(view, R.id.snackbar_layout) as CoordinatorLayout?
                                    if (snackbarLayout != null) {
                                        missingId = R.id.tvPoweredBy
                                        if (ViewBindings.findChildViewById(view, R.id.tvPoweredBy) as TextView? != null) {
                                            // The layout's root must be a NestedScrollView, or
                                            // this cast throws ClassCastException.
                                            return MerchantPinBinding(
                                                root = view as NestedScrollView,
                                                btnOk = btnOk,
                                                btnOkText = btnOkText,
                                                closeButton = closeButton,
                                                pinEditText = pinEditText,
                                                progressBar = progressBar,
                                                snackbarLayout = snackbarLayout
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onContentReady() {
        binding.closeButton.clickEvents().subscribe {
            // The keyboard is hidden before the sheet closes, so it does not stay open over the
            // parent screen.
            binding.pinEditText.hideKeyboard()
            dismissSheet()
        }.isDisposed

        binding.btnOk.clickEvents().subscribe {
            // The PIN is read when OK is tapped, not as it is typed.
            val pin = binding.pinEditText.text.toString()
            // If no reward ID was passed, the tap does nothing.
            rewardId?.let { rewardId ->
                postLoading(viewModel.activateResult)
                Logger.e("unlock failed: rewardId $rewardId")
                // The request runs in the parent-scoped view model's coroutine scope, so it is not
                // cancelled when this sheet is dismissed.
                viewModel.viewModelScope.launch { viewModel.activateReward(rewardId, pin) }
            }
        }.isDisposed

        // textChanges emits the current text as soon as it is subscribed, so OK starts disabled at
        // half opacity while the field is empty.
        binding.pinEditText.textChanges().subscribe { text ->
            val pinEntered = !text.toString().isBlank()
            binding.btnOk.isEnabled = pinEntered
            binding.btnOk.alpha = if (pinEntered) 1.0f else 0.5f
        }.isDisposed
    }

    override fun setupObservers() {
        // The observer is tied to the sheet's view lifecycle, so it stops getting results once the
        // sheet's view is destroyed.
        viewModel.activateResult.observe(viewLifecycleOwner, RewardUnlockObserver(this))
    }

    /**
     * Stays null until onViewCreated reads the "reward_id" argument.
     */
    private var rewardId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rewardId = arguments?.getString("reward_id")
        binding.pinEditText.showKeyboard()
    }

    /**
     * While loading, both buttons are disabled, a spinner replaces the OK label, and the sheet
     * cannot be cancelled, so it cannot be closed mid-request. Leaving the loading state turns all
     * of these back on, including OK, whatever the PIN field holds. The keyboard is only hidden
     * when loading starts, not shown again when it ends.
     */
    internal fun setLoading(isLoading: Boolean) {
        val b = binding
        if (isLoading) {
            b.btnOk.isEnabled = false
            b.closeButton.isEnabled = false
            b.progressBar.show()
            b.btnOkText.hide()
            b.pinEditText.hideKeyboard()
            setSheetCancelable(false)
        } else {
            b.btnOk.isEnabled = true
            b.closeButton.isEnabled = true
            b.progressBar.hide()
            b.btnOkText.show()
            setSheetCancelable(true)
        }
    }

    companion object MerchantPinSheetFactory {
        /**
         * The reward ID is kept in arguments, so it survives re-creation of the fragment.
         */
        fun newInstance(rewardId: String) = MerchantPinBottomSheet().apply {
            arguments = Bundle().apply {
                putString("reward_id", rewardId)
            }
        }
    }
}
