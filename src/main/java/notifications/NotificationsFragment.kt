/*
 * Shows a bottom sheet with two notification switches, one for progress notifications and one for
 * water reminders, whose states are kept in PrefsStore. setupViews registers the permission
 * launcher that every later request depends on, and onContentReady loads the stored switch states
 * and then attaches listeners. Turning a switch on by hand asks for notification permission, and
 * the shared isProgressPermission flag tells both the immediate check and the result callback
 * which switch asked. A grant fetches the FCM token or schedules the default reminder, and a
 * denial turns that switch and its preference back off. While the activity-scoped view model's
 * refresh event is loading, both switches are locked and the progress bar is shown.
 */
package notifications

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.R
import app.config3.Environment
import app.bottle2.DialogHelper
import app.bottle2.PrefsStore
import app.ui.binding.SettingsSwitchBinding
import app.ui.binding.SwitchContainerBinding
import app.main.MainViewModel
import reminders.ReminderScheduler
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.jakewharton.rxbinding4.view.clicks
import app.util.hasNotificationPermission
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

class NotificationsFragment : BaseBottomSheetDialogFragment<SettingsSwitchBinding>() {

    /**
     * Set just before each request: true for the progress switch, false for the water switch. A
     * second request made before the first result arrives changes where that result is applied.
     */
    private var isProgressPermission = false
    /**
     * When true, onResume repeats the permission request once and then clears the flag.
     */
    private var permissionCheckPending = false
    /**
     * Assigned in setupViews, so calling requestNotificationPermission before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationsResultLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Scoped to the host activity, so refreshEvent and the token and reminder calls go through the
     * activity's MainViewModel.
     */
    private val viewModel: MainViewModel by activityViewModels()

    // Inflates the sheet and binds its views, failing on the first required view that is missing
    override fun inflateBinding(): SettingsSwitchBinding {
        val view = layoutInflater.inflate(R.layout.notifications_bottom_sheet, null, false)
        // id always names the view being looked up, so when a lookup fails the final throw reports
        // that view's resource name.
        var id = R.id.btBack
        val btBack = ViewBindings.findChildViewById<ImageView>(view, R.id.btBack)
        if (btBack != null) {
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                val root = view as ConstraintLayout
                id = R.id.snackbarLayout
                val snackbarLayout = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbarLayout)
                if (snackbarLayout != null) {
                    id = R.id.toggle_progress_notif_layout
                    val toggleProgressNotifLayout =
                        ViewBindings.findChildViewById<View>(view, R.id.toggle_progress_notif_layout)
                    if (toggleProgressNotifLayout != null) {
                        // This switch is looked up inside the included container rather than the
                        // root, so its failure is reported here with its own id.
                        val toggleProgressNotif = ViewBindings.findChildViewById<SwitchCompat>(
                            toggleProgressNotifLayout,
                            R.id.toggle_progress_notif
                        )
                        if (toggleProgressNotif == null) {
                            val resourceName = toggleProgressNotifLayout.resources
                                .getResourceName(R.id.toggle_progress_notif)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        val progressNotifBinding = SwitchContainerBinding(
                            0,
                            toggleProgressNotif,
                            toggleProgressNotifLayout as ConstraintLayout
                        )
                        val toggleWaterNotif =
                            ViewBindings.findChildViewById<SwitchCompat>(view, R.id.toggle_water_notif)
                        if (toggleWaterNotif != null) {
                            // The toolbar and title are only checked for presence, and the
                            // returned binding does not hold them.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbarLayout) != null) {
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                    return SettingsSwitchBinding(
                                        root,
                                        btBack,
                                        progressBar,
                                        snackbarLayout,
                                        progressNotifBinding,
                                        toggleWaterNotif
                                    )
                                }
                                id = R.id.tvTitle
                            } else {
                                id = R.id.toolbarLayout
                            }
                        } else {
                            id = R.id.toggle_water_notif
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // When swbEnabled is off the water switch is hidden, but it is still bound and still gets
        // its listener in onContentReady.
        if (!app.config3.EnvironmentConfig.selected.swbEnabled) {
            binding!!.toggleWaterNotif.hide()
        }

        // Register for permission result
        notificationsResultLauncher =
            this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                if (permissions.values.all { it }) {
                    // Every requested permission was granted, so the switch that asked gets its
                    // follow-up action. An empty result map also counts as granted, because all()
                    // on no entries is true.
                    if (isProgressPermission) {
                        viewModel.fetchFcmToken(false)
                    } else {
                        ReminderScheduler.scheduleDefaultReminder(requireContext())
                    }
                } else {
                    if (isProgressPermission) {
                        // Unchecking in code also fires the switch's listener through its else
                        // branch, so updateReminder(false) or clearReminder runs as well as the
                        // preference write.
                        binding!!.toggleProgressNotifLayout.toggleProgressNotif.isChecked = false
                        PrefsStore.setNotificationEnabled(false)
                    } else {
                        binding!!.toggleWaterNotif.isChecked = false
                        PrefsStore.setWaterNotificationEnabled(false)
                    }
                    // Sends the user toward the system settings after any denial, whichever switch
                    // asked.
                    DialogHelper.showNotificationSettingsDialog(requireContext())
                }
            }
    }

    /**
     * Passing false locks both switches and shows the progress bar, and passing true unlocks them
     * and hides it.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        updateEnabledState(enabled)
        val currentBinding = binding!!
        currentBinding.toggleWaterNotif.isClickable = enabled
        currentBinding.toggleProgressNotifLayout.toggleProgressNotif.isClickable = enabled
        if (enabled) currentBinding.progressBar.hide() else currentBinding.progressBar.show()
    }

    override fun setupObservers() {
        // Null events are ignored, and states other than Error, Success and Loading leave the
        // controls unchanged.
        viewModel.refreshEvent.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.state) {
                    ResourceState.Error -> {
                        setControlsEnabled(true)
                        // On Error the switches are unlocked, and a banner with the settings error
                        // text is shown in the sheet's snackbar layout.
                        val bannerState = ErrorBannerState(
                            message = getString(R.string.enabling_notifications_error_settings),
                            title = null,
                            isError = true,
                            showErrorToast = true
                        )
                        dispatchResource(resource, bannerState, binding!!.snackbarLayout)
                    }

                    ResourceState.Success -> {
                        setControlsEnabled(true)
                    }

                    ResourceState.Loading -> {
                        setControlsEnabled(false)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onContentReady() {
        val currentBinding = binding!!
        val toggleProgress = currentBinding.toggleProgressNotifLayout.toggleProgressNotif
        val toggle = currentBinding.toggleWaterNotif
        // The stored states are applied before the listeners are attached, so loading them starts
        // no permission request and writes no preference.
        toggleProgress.isChecked = PrefsStore.isNotificationEnabled()
        toggle.isChecked = PrefsStore.isWaterNotificationEnabled()

        toggleProgress.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && buttonView.isPressed) {
                isProgressPermission = true
                requestNotificationPermission()
            } else {
                PrefsStore.setNotificationEnabled(false)
                // Passes the switch's current state, which is false on a normal uncheck.
                viewModel.updateReminder(toggleProgress.isChecked)
            }
        }

        toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && buttonView.isPressed) {
                isProgressPermission = false
                requestNotificationPermission()
            } else {
                PrefsStore.setWaterNotificationEnabled(false)
                // Unlike the progress switch, turning off the water switch makes no view-model
                // call and only clears the scheduled reminder.
                ReminderScheduler.clearReminder()
            }
        }

        // Each back-button click dismisses the sheet; the click consumer is wrapped in
        // app.rx.LifecycleSubscriber.
        val backClickSubscriber = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        currentBinding.btBack.clicks().subscribe(backClickSubscriber)
        backClickSubscriber.isDisposed
    }

    companion object {
        const val NONE = 0
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared only after the request has been made, and while it is false resuming
        // does nothing.
        if (permissionCheckPending) {
            requestNotificationPermission()
            permissionCheckPending = false
        }
    }

    /**
     * Callers set isProgressPermission first, and both this check and the later launcher callback
     * in setupViews read it to pick the switch. The result is applied to that switch.
     */
    fun requestNotificationPermission() {
        val notificationEnabled =
            requireContext().hasNotificationPermission(notificationsResultLauncher)
        // The push token (progress) or the reminder (water) is handled at once only when the check
        // reports the permission as already held.
        if (notificationEnabled) {
            if (isProgressPermission) viewModel.fetchFcmToken(false)
            else ReminderScheduler.scheduleDefaultReminder(requireContext())
        }
        // The asking switch's preference is stored as on whatever the check returned. A denial in the
        // result callback turns it back off.
        if (isProgressPermission) PrefsStore.setNotificationEnabled(true) else PrefsStore.setWaterNotificationEnabled(true)
    }
}
