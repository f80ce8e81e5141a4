/*
 * A bottom sheet that asks the user to confirm unpairing the bottle. The remove button posts
 * Loading to the view model's unlinkState and launches unlinkSwb. setupObservers then renders the
 * outcome: on Success it clears the link and stops the host's StateCallbacks, and on Error it
 * shows a banner. The host context must implement StateCallbacks, and each dismissal is reported
 * to the UnpairListener given to the constructor.
 */
package pairing

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.callback.StateCallbacks
import app.listener.UnpairListener
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import app.resource.ResourceState
import io.reactivex.rxjava3.functions.Consumer
import app.rx.LifecycleSubscriber
import app.ui.ErrorBannerState
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.RemoveUserSheetBinding
import app.util.ViewUtils
import app.util.postLoading
import com.quavelio.R
import kotlinx.coroutines.launch
import pairing2.UnpairViewModel

class UnpairDialogFragment(val unpairListener: UnpairListener) :
    BaseBottomSheetDialogFragment<RemoveUserSheetBinding>() {

    lateinit var pairingListener: StateCallbacks

    /**
     * The view model is created through DiViewModelFactory with this fragment and a null second
     * argument.
     */
    val viewModel: UnpairViewModel by viewModels { DiViewModelFactory(this, null) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement StateCallbacks throws, so pairingListener
        // is set before any observer can use it.
        if (context is StateCallbacks) {
            pairingListener = context
        } else {
            throw RuntimeException("$context must implement ${StateCallbacks::class.simpleName}")
        }
    }

    override val themeResId = R.style.BottomSheetDialogTheme_Primary

    override fun setupViews() {
        val background = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        with(binding) {
            root.backgroundTintList = ColorStateList.valueOf(background)
            nameText.text = getString(R.string.are_you_sure)
            removeUserButton.setButtonText(getString(R.string.unpair))
        }
    }

    override fun setupObservers() =
        viewModel.unlinkState.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.state) {
                    ResourceState.Loading -> {
                        // setLoading's flag is inverted: false shows the progress and disables the
                        // button, while true shows the text and enables it.
                        setLoading(false)
                    }
                    // Success clears the stored link, stops the pairing listener and closes the
                    // sheet; onDismiss then notifies unpairListener.
                    ResourceState.Success -> {
                        setLoading(true)
                        viewModel.healthRepository.clearSwbLink(null)
                        pairingListener.stop()
                        dismiss()
                    }
                    ResourceState.Error -> {
                        setLoading(true)
                        val message = getString(R.string.swb_unlink_error)
                        val errorState = ErrorBannerState(message)
                        val view = binding.root
                        // setLoading(true) above re-enables the button, and the error banner is
                        // attached to the sheet's root view.
                        dispatchResource(resource, errorState, view)
                    }
                    else -> { }
                }
            }
        }

    override fun onContentReady() {
        val closeClicks = ViewUtils.clicks(binding.btnClose)
        // Closing only dismisses, and onDismiss still notifies unpairListener.
        val closeSubscriber = LifecycleSubscriber(Consumer<Unit> {
            dismiss()
        })
        closeClicks.subscribe(closeSubscriber)
        closeSubscriber.isDisposed
        val removeClicks = ViewUtils.clicks(binding.removeUserButton)
        val removeSubscriber = LifecycleSubscriber(Consumer<Unit> {
            logUserInteraction(
                lifecycleScope, "Clicked unpair bottle", AnalyticsFeature.PairBottle, AnalyticsFeature.BLE
            )
            // Posting Loading runs the Loading branch in setupObservers, which shows the progress
            // while unlinkSwb is launched.
            viewModel.unlinkState.postLoading()
            // The unlink runs in the view model's coroutine scope, and its result reaches the
            // sheet only through unlinkState.
            viewModel.viewModelScope.launch {
                viewModel.unlinkSwb()
            }
        })
        removeClicks.subscribe(removeSubscriber)
        removeSubscriber.isDisposed
    }

    private fun setLoading(isLoading: Boolean) = with(binding.removeUserButton) {
        if (isLoading) showText() else showProgress()
        // Example: setLoading(false) calls showProgress and sets isEnabled to false, so the button
        // ignores taps while the request runs.
        isEnabled = isLoading
    }

    /**
     * This returns the root view's current height, which is 0 before layout.
     */
    override fun getSheetHeight() = binding.root.height

    override fun inflateBinding() = RemoveUserSheetBinding.inflate(layoutInflater)

    /**
     * Every way of closing, whether the close button, the Success state or a swipe, reaches
     * unpairListener here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        unpairListener.onDismissed()
    }

}
