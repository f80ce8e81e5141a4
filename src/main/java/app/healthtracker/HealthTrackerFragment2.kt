/*
 * Runs a bottom sheet where the user picks which health tracker feeds the app, backed by the
 * activity-scoped MainViewModel. inflateBinding builds the view binding by hand. setupViews fills
 * a two-column HealthTrackerAdapter and checks the stored choice. setupObservers turns the view
 * model's setup, status and unsubscribe results into loading, reset and error states. While a
 * setup is loading, applyTrackerType makes the sheet non-cancelable and disables the back button,
 * and resetDeviceSelection reverses this on success or error.
 */
package app.healthtracker

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.device.ExternalDevice
import app.cyveto.HealthTrackerAdapter
import app.cyveto.NoneTrackerPredicate
import app.bottle2.AnalyticsLogger
import app.bottle2.LinkUtils
import app.bottle2.PrefsStore
import app.domain.AnalyticsEvent
import app.domain.HealthSource
import app.domain.ScreenName
import app.main.MainViewModel
import app.resource.ResourceState
import app.resource.getFont
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.CoordinatorListBinding
import app.rx.LifecycleSubscriber
import app.util.ViewUtils.hide
import app.util.setInvisible as invisible
import app.util.ViewUtils.show
import app.util.throttleClicks as throttledClick
import com.quavelio.R

class HealthTrackerFragment2 :
    BaseBottomSheetDialogFragment<CoordinatorListBinding>() {

    /**
     * Set in onCreate from the from_settings argument; setupViews uses it to pick the analytics
     * source and the toolbar layout.
     */
    var fromSettings = false
    /**
     * onCreate copies only HUAWEI here, and any value other than NONE makes setupViews unsubscribe
     * that tracker.
     */
    var preferredTracker = HealthSource.NONE
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Public access to the activity-scoped view model, so code holding this fragment works on the
     * activity's instance.
     */
    val viewModel get() = mainViewModel
    private val bottomSheetTheme = R.style.BottomSheetDialogTheme_Primary
    /**
     * The tracker whose setup is in progress: Loading results mark its item as loading, and
     * progress snackbars are skipped while it is GOOGLE_FIT. It is not assigned within this class.
     */
    var selectedTracker = HealthSource.NONE

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val themeResId: Int get() = bottomSheetTheme

    override fun inflateBinding(): CoordinatorListBinding {
        // Inflated without a parent. The root must be a ConstraintLayout, because it is cast
        // below, or a ClassCastException is thrown.
        val root = layoutInflater.inflate(R.layout.health_tracker_bottomsheet, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btBack
        // Views are looked up in a fixed order, and missingId moves forward before each lookup, so
        // the first absent view is the one named in the exception.
        val backButton = ViewBindings.findChildViewById<ImageView>(root, R.id.btBack)
        if (backButton != null) {
            missingId = R.id.btnClose
            val closeButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.btnClose)
            if (closeButton != null) {
                val rootLayout = root as ConstraintLayout
                missingId = R.id.rvHealthTracker
                val recyclerList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvHealthTracker)
                if (recyclerList != null) {
                    missingId = R.id.snackbarLayout
                    val snackbarLayout = ViewBindings.findChildViewById<CoordinatorLayout>(root, R.id.snackbarLayout)
                    if (snackbarLayout != null) {
                        missingId = R.id.toolbarLayout
                        // toolbarLayout must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.toolbarLayout) != null) {
                            missingId = R.id.tvTitle
                            val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.tvTitle)
                            if (titleText != null) {
                                missingId = R.id.tvTrackWithMobile
                                val subtitleText = ViewBindings.findChildViewById<TextView>(root, R.id.tvTrackWithMobile)
                                if (subtitleText != null) {
                                    missingId = R.id.unsubscribeProgressBar
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(
                                        root,
                                        R.id.unsubscribeProgressBar
                                    )
                                    if (progressBar != null) {
                                        return CoordinatorListBinding(
                                            rootLayout,
                                            backButton,
                                            closeButton,
                                            recyclerList,
                                            snackbarLayout,
                                            titleText,
                                            subtitleText,
                                            progressBar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rvHealthTracker is absent, missingId still holds its id, and the message
        // names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing arguments bundle or key both give false, which opens the sheet in dashboard
        // mode.
        fromSettings = arguments?.getBoolean("from_settings", false) ?: false
        val userTracker = PrefsStore.getHealthTrackerType()
        // Only a stored HUAWEI tracker becomes preferredTracker, and it is set before
        // super.onCreate runs.
        if (userTracker == HealthSource.HUAWEI)
            preferredTracker = userTracker
        super.onCreate(savedInstanceState)
    }

    override fun shouldSkipCollapsed(): Boolean = false

    override fun onContentReady() {
        // The back and close buttons both only dismiss, each through throttled clicks.
        val backClickSubscriber = LifecycleSubscriber<Unit> {
            dismiss()
        }
        binding.imageView.throttledClick().subscribe(backClickSubscriber)
        backClickSubscriber.isDisposed

        val closeClickSubscriber = LifecycleSubscriber<Unit> {
            dismiss()
        }
        binding.closeButton.throttledClick().subscribe(closeClickSubscriber)
        closeClickSubscriber.isDisposed
    }

    override fun setupViews() {
        // The analytics source reflects where the sheet was opened.
        val source = if (fromSettings)
            ScreenName.Settings
        else
            ScreenName.Dashboard
        val event = AnalyticsEvent.HealthTrackerPairing
        val eventName = event.description
        val params = mapOf("source" to source.description)
        // The event's Adjust token is read but not sent
        event.adjustSdkEventToken
        AnalyticsLogger.logEvent(params, eventName)

        binding.titleText.also {
            // From settings, the title is start-aligned beside a back button, and the close button
            // is invisible but keeps its space. Otherwise the title is centered and only the close
            // button shows.
            if (fromSettings) {
                it.gravity = Gravity.START
                binding.imageView.show()
                binding.closeButton.invisible()
            } else {
                it.gravity = Gravity.CENTER
                binding.imageView.hide()
                binding.closeButton.show()
            }
        }

        // Sets the extra-bold font on the words steps and training in the pair_google_fit text.
        // getFont must return a font, or the !! throws.
        val fullText = getString(R.string.pair_google_fit)
        val spannableGoogleFitText = SpannableString(fullText).also { spannable ->
            val boldText = listOf("steps", "training")
            val extraBold = getFont(R.font.font_extra_bold)!!
            boldText.forEach {
                LinkUtils.setTypefaceSpan(
                    spannableText = spannable,
                    spanText = it,
                    tag = "gilroy extra bold",
                    font = extraBold,
                    flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.subtitleText.text = spannableGoogleFitText

        // Selection changes go to a DeviceTypeSelectedHandler that holds this fragment.
        val healthTrackerAdapter = HealthTrackerAdapter(
            context = requireContext(),
            isGoogleFitAvailable = true,
            fragmentManager = childFragmentManager,
            onSelectionChanged = DeviceTypeSelectedHandler(
                fragment = this@HealthTrackerFragment2
            )
        )

        binding.recyclerList.also { items ->
            items.layoutManager = GridLayoutManager(requireContext(), 2)
            items.setHasFixedSize(true)
        }

        // A stored HUAWEI choice is unsubscribed as soon as the sheet is set up, and the result
        // arrives through externalDeviceResult in setupObservers.
        if (preferredTracker != HealthSource.NONE)
            mainViewModel.unsubscribeFromExternalDevice(ExternalDevice(healthTrackerType = preferredTracker))
        // selectedItems is the adapter's own list, filled from trackerItems. Items matching
        // NoneTrackerPredicate are dropped when googleFitAvailable is false.
        val selectedItems = healthTrackerAdapter.selectedItems.also {
            it.addAll(healthTrackerAdapter.trackerItems)
            if (!healthTrackerAdapter.googleFitAvailable)
                it.removeAll(NoneTrackerPredicate)
        }
        // Rebinds after the list is changed in place.
        healthTrackerAdapter.notifyDataSetChanged()

        val healthTrackerType = PrefsStore.getHealthTrackerType()
        // With no stored tracker, the NONE item is checked. Otherwise every item of the stored
        // type is checked and all others are unchecked.
        if (healthTrackerType.isNone())
            selectedItems.find { it.type == HealthSource.NONE }?.isChecked = true
        else
            selectedItems.forEach {
                it.isChecked = it.type == healthTrackerType
            }

        // The adapter is attached only after its items and checks are set.
        binding.recyclerList.adapter = healthTrackerAdapter
    }

    override fun setupObservers() {
        // Called before the observers below attach to the activity-scoped view model.
        mainViewModel.clearResults()

        mainViewModel.progressVisible.observe(viewLifecycleOwner) {
            // Example: progress true while selectedTracker is HUAWEI shows the snackbar and posts
            // false. The false value then reaches this observer and does nothing, so each true
            // value shows the banner once.
            if (it && selectedTracker != HealthSource.GOOGLE_FIT) {
                SnackbarPresenter(this)
                    .show(
                        binding.coordinatorLayout,
                        ErrorBannerState(
                            getString(
                                R.string.snackbar_delete_app
                            )
                        )
                    )
                mainViewModel.progressVisible.postValue(false)
            }
        }

        mainViewModel.deviceSetupResult.observe(viewLifecycleOwner) { deviceSetupModel ->
            if (deviceSetupModel == null)
                return@observe
            when (deviceSetupModel.state) {
                // Loading shows loading on the selected tracker and locks the sheet; Success releases
                // it.
                ResourceState.Loading -> applyTrackerType(selectedTracker)
                ResourceState.Success -> resetDeviceSelection()
                // On error, the loading state is cleared and the adapter's selection falls back to
                // NONE before the banner is shown.
                ResourceState.Error -> {
                    resetDeviceSelection()
                    (binding.recyclerList.adapter as HealthTrackerAdapter).setSelectedType(HealthSource.NONE)
                    // A SetupNotAllowed failure gets the maintenance text. Any other error names
                    // the tracker from the result's data, which must be non-null here or the !!
                    // throws.
                    val errorMessage = if (deviceSetupModel.failure?.errorMessage == "SetupNotAllowed")
                        getString(R.string.huawei_under_maintenance)
                    else
                        getString(R.string.device_setup_error, deviceSetupModel.data!!.healthTrackerType.displayName)
                    dispatchResource(
                        deviceSetupModel,
                        ErrorBannerState(errorMessage),
                        binding.coordinatorLayout
                    )
                }
            }
        }

        // Registration status and unsubscribe results are handled by observer classes that receive
        // this fragment.
        mainViewModel.statusResult.observe(
            viewLifecycleOwner,
            RegistrationStateObserver(fragment = this@HealthTrackerFragment2)
        )

        mainViewModel.externalDeviceResult.observe(
            viewLifecycleOwner,
            UnsubscribeStateObserver(fragment = this@HealthTrackerFragment2)
        )
    }

    /**
     * Undoes applyTrackerType: the sheet can be cancelled again, the back button is enabled and no
     * item shows loading.
     */
    fun resetDeviceSelection() {
        isCancelable = true
        binding.imageView.isEnabled = true
        val healthTrackerAdapter = binding.recyclerList.adapter as HealthTrackerAdapter
        healthTrackerAdapter.selectedItems.forEach {
            it.isLoading = false
        }
        healthTrackerAdapter.notifyDataSetChanged()
    }

    /**
     * Example: with type HUAWEI, only the HUAWEI item shows loading and all others are cleared.
     * The sheet cannot be cancelled until resetDeviceSelection runs.
     */
    fun applyTrackerType(type: HealthSource) {
        isCancelable = false
        binding.imageView.isEnabled = false
        val healthTrackerAdapter = binding.recyclerList.adapter as HealthTrackerAdapter
        healthTrackerAdapter.selectedItems.forEach {
            it.isLoading = it.type == type
        }
        healthTrackerAdapter.notifyDataSetChanged()
    }

    /**
     * Re-reads the stored tracker and checks only items of that type. Unlike setupViews, it has no
     * special case for NONE, so a NONE item is checked only if its type equals the stored value.
     */
    fun applyUserTracker() {
        val userTracker = PrefsStore.getHealthTrackerType()
        val healthTrackerAdapter = binding.recyclerList.adapter as HealthTrackerAdapter
        healthTrackerAdapter.also {
            it.selectedItems.forEach { item ->
                item.isChecked = item.type == userTracker
            }
            it.notifyDataSetChanged()
        }
    }
}
