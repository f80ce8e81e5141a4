/*
 * Shows a yes/no sheet that confirms sign-out. Yes clears state through three view models, then
 * resets stored preferences, the token store and reminders, reports LoggedOut to the listener and
 * dismisses. No only dismisses. Button labels are set in setupViews and click handlers are wired
 * in onContentReady.
 */
package signout

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import app.ui.base.BaseBottomSheetDialogFragment
import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.SignOutBottomsheetBinding
import app.domain.SubscriptionType
import app.domain.UserState
import app.main.MainViewModel
import app.marketplace2.MarketPlaceViewModel
import app.bottle2.BottlePrefs
import app.bottle2.TokenStore
import profile.ProfileViewModel
import reminders.ReminderScheduler
import com.jakewharton.rxbinding4.view.clicks
import app.rx.disposableOf
import app.util.setButtonText
import profile.clearPodcasts

class SignOutBottomSheet :
    BaseBottomSheetDialogFragment<SignOutBottomsheetBinding>() {

    /**
     * Scoped to the parent fragment, so requireParentFragment must succeed; the instance comes
     * from this sheet's DI container.
     */
    private val logoutViewModel by viewModels<ProfileViewModel>(ownerProducer = { requireParentFragment() },
        factoryProducer = { DiSessionViewModelFactory(this) })
    /**
     * Activity-scoped, so reset clears the activity's instance rather than one owned by the sheet.
     */
    private val dataViewModel by viewModels<MarketPlaceViewModel>(ownerProducer = { requireActivity() },
        factoryProducer = { DiViewModelFactory(this) })

    override fun setupViews() {
        binding.shapeComponent.observeLifecycle(viewLifecycleOwner)
        with(binding) {
            btNO.setButtonText(getString(R.string.no))
            btYes.setButtonText(getString(R.string.yes))
        }
    }

    /**
     * Shared with the host activity.
     */
    private val sessionViewModel by activityViewModels<MainViewModel>()

    override fun onContentReady() {
        binding.btNO.clicks().disposableOf { dismiss() }
        // The view-model teardown runs first, then the storage resets, and only then is the
        // listener told the user is logged out.
        binding.btYes.clicks().disposableOf {
            sessionViewModel.updateUserType(SubscriptionType.None.value)
            sessionViewModel.unregisterPushToken()
            logoutViewModel.signOut(false)
            sessionViewModel.reset()
            logoutViewModel.clearPodcasts()
            logoutViewModel.deleteAllRanks()
            dataViewModel.reset()
            BleClient.pushEvent(BleEvent.Starting)
            TokenStore.clearPrefs()
            // Each write uses apply, which queues the change asynchronously instead of committing
            // it before the next line runs.
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.getInstance()).edit()
                .putLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0L).apply()
            BottlePrefs.resetData()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.getInstance()).edit()
                .putBoolean("com.quavelio.is_onboarded", false).apply()
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.getInstance()).edit()
                .putBoolean("com.quavelio.is_logged_in", false).apply()
            ReminderScheduler.cancelReminder(requireContext())
            // listener is inherited from the base class. It is notified before dismiss, while the
            // fragment is still attached.
            listener.setTarget(UserState.LoggedOut)
            dismiss()
        }
    }

    override val themeResId: Int
        get() = R.style.BottomSheetDialogTheme_Primary
    override fun inflateBinding() = SignOutBottomsheetBinding.inflate(layoutInflater, null, false)
}
