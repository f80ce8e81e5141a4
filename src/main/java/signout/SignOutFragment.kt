/*
 * A bottom sheet that offers to stay or leave. Stay closes it. Leave posts a loading state to the
 * profile view model's leaveProgramResult, launches leaveProgram, and lets LogoutObserver act on
 * each state that follows. The profile view model is shared with the parent fragment and built by
 * ViewModelFactory. The session view model is shared with the activity. setLoading and
 * dismissSheet are public because LogoutObserver drives the sheet from outside.
 */
package signout

import android.util.TypedValue
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.bottle2.PrefsStore
import app.main.MainViewModel
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.LeaveProgramSheetBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.postLoading
import app.util.setButtonText
import app.util.ViewUtils.show
import com.quavelio.R
import kotlinx.coroutines.launch
import profile.ProfileViewModel
import app.rx.LifecycleSubscriber
import profile.leaveProgram

class SignOutFragment: BaseBottomSheetDialogFragment<LeaveProgramSheetBinding>() {

    private val themeRes = R.style.BottomSheetDialogTheme_Primary

    override val themeResId get() = themeRes

    override fun inflateBinding(): LeaveProgramSheetBinding = LeaveProgramSheetBinding.inflate(layoutInflater)

    /**
     * The owner is the parent fragment, so the sheet and its parent share one ProfileViewModel.
     * ViewModelFactory casts this sheet to DIAware, so the sheet must implement it.
     */
    val viewModel : ProfileViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            ViewModelFactory(
                this,
                null
            )
        })

    val sessionViewModel: MainViewModel by activityViewModels()

    /**
     * true enables both buttons, allows back and outside-tap dismissal, and shows the progress
     * bar; false does the reverse of each.
     */
    fun setLoading(enabled: Boolean) {
        binding.stayButton.isEnabled = enabled
        binding.leaveButton.isEnabled = enabled
        isDismissible = enabled
        if (enabled) binding.progressBar.show()
        else binding.progressBar.hide()
    }


    override fun setupObservers() {
        // Bound to the view lifecycle, so results stop arriving once the sheet's view is
        // destroyed.
        viewModel.leaveProgramResult.observe(viewLifecycleOwner, LogoutObserver(this))
    }

    override fun setupViews() {
        binding.headerComponent.observeLifecycle(viewLifecycleOwner)
        // Reads a float dimension and scales it by the screen height. For example, a factor of 0.5
        // on a display 2000 px tall gives a scroll area 1000 px high.
        val scrollHeightFactor = TypedValue(); resources.getValue(R.dimen.sign_out_leave_screen_factor, scrollHeightFactor, true)
        binding.contentScroll.layoutParams.height = (resources.displayMetrics.heightPixels * scrollHeightFactor.float).toInt()
        binding.stayButton.setButtonText(getString(R.string.stay))
        binding.leaveButton.setButtonText(getString(R.string.delete))
        binding.leaveButton.text = getString(R.string.delete)
    }

    override fun onContentReady() {
        val stayClicks = binding.stayButton.clicks()
        val staySubscriber = LifecycleSubscriber<Unit> {
            dismissSheet()
        }
        stayClicks.subscribe(staySubscriber)
        staySubscriber.isDisposed
        val leaveClicks = binding.leaveButton.clicks()
        val leaveSubscriber = LifecycleSubscriber<Unit> {
            // Loading is posted before the launch so the sheet locks while leaveProgram runs. It
            // runs in the parent-owned view model's scope, which outlives this sheet.
            viewModel.leaveProgramResult.postLoading()
            viewModel.viewModelScope.launch {
                viewModel.leaveProgram()
            }
            // This flag is reset on every Leave click, whatever leaveProgram later returns.
            PrefsStore.setNeverShowTruSleep(false)
        }
        leaveClicks.subscribe(leaveSubscriber)
        leaveSubscriber.isDisposed
    }

    /** Whether back and outside taps may close the sheet. */
    private var isDismissible: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }
}
