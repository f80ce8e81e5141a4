/*
 * Shows a bottom sheet for pairing a mobile health source, with buttons to pair, to open an
 * external app and to close, and reports progress and errors from the activity-scoped
 * MainViewModel. inflateBinding builds the binding by hand, setupViews adjusts the root and
 * content, setupObservers turns each view model result into loading state, snackbar banners or
 * dismissal, and onContentReady wires the three buttons. showLoading and hideLoading keep
 * cancelling and the close button in step with requests that are running. The pair action reads
 * two companion fields that the caller must set before the tap, and they are cleared again when
 * the view is destroyed.
 */
package app.healthtracker

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.auth.BrowserResultCode
import app.domain.HealthSource
import app.dto.DeviceSetupDto
import app.main.MainViewModel
import app.resource.ResourceState
import app.ui.ErrorBannerState
import app.ui.SnackbarPresenter
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.databinding.MobileTrackerBottomsheetBinding as ControlPanelBinding
import app.bottle2.LinkUtils
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R

class MobileTrackerBottomSheetFragment : BaseBottomSheetDialogFragment<androidx.viewbinding.ViewBinding>() {

    override val themeResId: Int
        get() = R.style.BottomSheetDialogTheme_Primary

    /**
     * Inflates the layout with no parent, then checks the required children in a fixed order.
     * Before each lookup, `id` is set to the view being checked, so when the chain stops it still
     * names the view that failed. For example, if btnPair is absent, `id` holds R.id.btnPair when
     * control falls through to the throw.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.mobile_tracker_bottomsheet, null, false)
        // Every required child view is looked up in turn; the first missing one is reported by its resource name.
        var id = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnClose)
        if (btnClose != null) {
            id = R.id.btnDownload
            val btnDownload = ViewBindings.findChildViewById<Button>(view, R.id.btnDownload)
            if (btnDownload != null) {
                id = R.id.btnPair
                val btnPair = ViewBindings.findChildViewById<Button>(view, R.id.btnPair)
                if (btnPair != null) {
                    id = R.id.ivTrackerIcon
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivTrackerIcon) != null) {
                        id = R.id.llButtons
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llButtons) != null) {
                            id = R.id.progressBar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                            if (progressBar != null) {
                                // The root must be a ConstraintLayout. The same object is passed
                                // as both the root and the content argument below, so `content` in
                                // setupViews refers to the root layout.
                                val layout = view as ConstraintLayout
                                id = R.id.snackbarLayout
                                val snackbarLayout =
                                    ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.snackbarLayout)
                                if (snackbarLayout != null) {
                                    id = R.id.toolbarLayout
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbarLayout) != null) {
                                        id = R.id.tvTitle
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                            id = R.id.tvTrackerDescription
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTrackerDescription) != null) {
                                                return ControlPanelBinding(
                                                    layout,
                                                    btnClose,
                                                    btnDownload,
                                                    btnPair,
                                                    progressBar,
                                                    layout,
                                                    snackbarLayout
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
        }
        // This line is reached only when a lookup returned null. getResourceName turns the stored
        // id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /* region Init Views */

    override fun setupViews() {
        (binding as ControlPanelBinding).root.contentDescription =
            getString(R.string.track_mobile_google_fit)

        (binding as ControlPanelBinding).content.layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /* endregion */

    private fun showLoading() {
        // While a request runs, back presses and outside taps can't dismiss the sheet, and the
        // close button is disabled, so the user can't leave mid-request by any of these routes.
        isCancelable = false
        (binding as ControlPanelBinding).btnClose.isEnabled = false
        show((binding as ControlPanelBinding).progressBar)
    }

    private fun hideLoading() {
        // Reverses showLoading. Every Success and Error branch below calls this, so the sheet
        // becomes dismissible again after a request ends.
        isCancelable = true
        (binding as ControlPanelBinding).btnClose.isEnabled = true
        hide((binding as ControlPanelBinding).progressBar)
    }

    /* region Init ViewModel */

    private val viewModel: MainViewModel by activityViewModels()

    companion object {
        // Shared by all instances, not stored per fragment. The pair button passes this value to
        // pendingCallback.
        var selectedPlatform: HealthSource? = null

        // Invoked on a pair tap with selectedPlatform. If either field is null, the tap does
        // nothing.
        var pendingCallback: ((HealthSource) -> Unit)? = null
    }

    /* endregion */
    /* region Init Observers */

    override fun setupObservers() {
        // Runs before any observer is attached, so whatever it resets is done before the LiveData
        // below deliver their current values to these new observers.
        viewModel.clearResults()

        // A true value shows a one-off banner. Posting false afterwards means that later
        // observers, or a re-created view, receive false and show nothing. The false value arrives
        // later through postValue and falls through the `if`.
        viewModel.progressVisible.observe(viewLifecycleOwner) {
            if (it) {
                SnackbarPresenter(this).show(
                    rootView = (binding as ControlPanelBinding).snackbarLayout,
                    state = ErrorBannerState(getString(R.string.snackbar_delete_app))
                )

                viewModel.progressVisible.postValue(false)
            }
        }
        // A null value is ignored. Success and Loading only toggle the loading state. Error shows
        // a banner built from the tracker type in the resource data, which this branch reads as a
        // DeviceSetupDto.
        viewModel.deviceSetupResult.observe(viewLifecycleOwner) { resource ->
            when {
                resource == null -> return@observe
                resource.state == ResourceState.Success -> hideLoading()
                resource.state == ResourceState.Loading -> showLoading()
                resource.state == ResourceState.Error -> {
                    dispatchResource(
                        resource = resource,
                        errorMessage = ErrorBannerState(
                            getString(
                                R.string.device_setup_error,
                                (resource.data!! as DeviceSetupDto).healthTrackerType.displayName
                            )
                        ),
                        (binding as ControlPanelBinding).snackbarLayout
                    )
                    hideLoading()
                }
            }
        }
        // A null status still carries meaning here. syncStatus can hold a browser result code, and
        // only UserCancelled and NoBrowser produce a banner. Any other code leaves the sheet
        // unchanged.
        viewModel.statusResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                null -> {
                    if (viewModel.syncStatus == BrowserResultCode.UserCancelled.value) {
                        SnackbarPresenter(this).show(
                            (binding as ControlPanelBinding).snackbarLayout,
                            ErrorBannerState(
                                message = getString(
                                    R.string.device_setup_error,
                                    HealthSource.GOOGLE_FIT.displayName
                                )
                            ),
                        )

                        // The code is reset to NA after the banner, so a later null delivery
                        // doesn't show the same message again.
                        viewModel.syncStatus = BrowserResultCode.NA.value
                    } else if (viewModel.syncStatus == BrowserResultCode.NoBrowser.value) {
                        SnackbarPresenter(this).show(
                            (binding as ControlPanelBinding).snackbarLayout,
                            ErrorBannerState(
                                message = getString(R.string.no_browser_available)
                            )
                        )

                        // Same reset as above, for the no-browser case.
                        viewModel.syncStatus = BrowserResultCode.NA.value
                    }

                    return@observe
                }
            }
            when {
                // Success closes the sheet straight away, so the rest of the flow continues
                // outside it.
                resource.state == ResourceState.Success -> {
                    // hideLoading runs first, so cancelling is enabled again before the sheet
                    // closes.
                    hideLoading()
                    dismiss()
                }
                resource.state == ResourceState.Loading -> showLoading()
                // An Error is handled only when data is present. With null data the loading state
                // is left as it was.
                resource.state == ResourceState.Error -> resource.data?.let { data ->
                    hideLoading()

                    dispatchResource(
                        resource = resource,
                        errorMessage = ErrorBannerState(
                            message = if (data.isAuth) {
                                when (resource.failure?.errorMessage) {
                                    "AccountAlreadyInUse" -> {
                                        getString(R.string.tracker_account_already_in_use)
                                    }
                                    "AuthorizeLimitReached" -> {
                                        getString(R.string.tracker_account_limit_reached)
                                    }
                                    else -> {
                                        getString(
                                            R.string.device_auth_error,
                                            data.healthTrackerType.displayName
                                        )
                                    }
                                }
                            } else {
                                getString(
                                    R.string.device_link_error,
                                    data.healthTrackerType.displayName
                                )
                            }
                        ),
                        (binding as ControlPanelBinding).snackbarLayout
                    )
                }
            }
        }
        // Follows the same pattern as deviceSetupResult, but the error banner uses the unlink
        // message with the tracker type from the resource data.
        viewModel.externalDeviceResult.observe(viewLifecycleOwner) { resource ->
            when {
                resource == null -> return@observe
                resource.state == ResourceState.Success -> hideLoading()
                resource.state == ResourceState.Loading -> showLoading()
                resource.state == ResourceState.Error -> {
                    dispatchResource(
                        resource,
                        ErrorBannerState(
                            getString(
                                R.string.device_unlink_error,
                                resource.data!!.healthTrackerType.displayName
                            )
                        ),

                        (binding as ControlPanelBinding).snackbarLayout
                    )
                    hideLoading()
                }
            }
        }
    }

    /* endregion */

    override fun onDestroyView() {
        // The companion fields outlive this fragment. Clearing them before super.onDestroyView
        // means a later sheet starts with neither set until the caller sets them again.
        pendingCallback = null
        selectedPlatform = null
        super.onDestroyView()
    }

    /* region Observe Events */

    override fun onContentReady() {
        (binding as ControlPanelBinding).btnPair.clicks()
            .subscribe(Consumer {
                // Both fields must be set for the tap to do anything. A missing callback or
                // platform makes the tap a silent no-op.
                val callback = pendingCallback ?: return@Consumer
                val platform = selectedPlatform ?: return@Consumer
                callback(platform)
            })
            .isDisposed

        (binding as ControlPanelBinding).btnDownload.clicks()
            .subscribe(Consumer {
                // Passes the fragment's context and a fixed package name string to
                // LinkUtils.launchApp.
                LinkUtils.launchApp(
                    requireContext(),
                    "com.google.android.apps.fitness"
                )
            })
            .isDisposed

        (binding as ControlPanelBinding).btnClose.clicks().subscribe(Consumer {
            // The close button is disabled during loading, so this tap handler can only dismiss
            // the sheet when no request is running.
            dismiss()
        }).isDisposed
    }

    /* endregion */
}
