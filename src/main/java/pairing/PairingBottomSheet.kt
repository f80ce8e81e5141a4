/*
 * A bottom-sheet dialog that lists scanned Bluetooth devices and lets the user link one, either by
 * tapping a list row or by tapping the footer button for the closest device. onCreate reads the
 * "from_settings" argument and registers two permission launchers. inflateBinding then builds the
 * view binding by hand, setupViews configures the header and list, and onContentReady wires the
 * click streams. Link results and health status from the fragment-scoped view model go to handler
 * objects built with this sheet. Between onResume and onPause, a BLE state subscription kept in
 * rxDisposables feeds a further handler.
 */
package pairing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.bottle2.AnalyticsLogger
import app.ble.BleClient
import app.ble.BleEvent
import app.cyveto.BleDeviceAdapter as ScanResultAdapter
import com.polidea.rxandroidble2.scan.ScanResult as BleScanEntry
import app.callback.StateCallbacks
import app.device.VoteItem
import app.domain.AnalyticsEvent
import app.domain.ScreenName
import app.main.MainViewModel
import pairing2.PairingViewModel
import app.rx.LifecycleSubscriber
import app.scan.ScanListener
import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.binding.DeviceInfoBinding
import com.quavelio.databinding.PairingBottomsheetBinding as LeaderboardListBinding
import app.ui.binding.ScannedDeviceBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import kotlinx.coroutines.launch
import timber.log.Timber

class PairingBottomSheet : BaseBottomSheetDialogFragment<LeaderboardListBinding>(), ScanResultAdapter.DeviceClickListener, ScanListener {

    companion object {
        /**
         * Force-unwraps the base class's binding, so it throws a NullPointerException whenever
         * binding is null; every view access in this class goes through it.
         */
        fun getBinding(pairingBottomSheet: PairingBottomSheet): LeaderboardListBinding {
            return pairingBottomSheet.binding!! as LeaderboardListBinding
        }

        /**
         * Enables the footer pairing button only when the given MAC equals closestDevice's MAC.
         * For example, closest "A" and selected "B" leaves it disabled. closestDevice must be
         * initialised first, or Kotlin throws UninitializedPropertyAccessException.
         */
        fun updateClosestStatus(pairingBottomSheet: PairingBottomSheet, macAddress: String) {
            val pairingStatusView = getBinding(pairingBottomSheet).footerBinding.pairingStatusView
            pairingStatusView.isEnabled =
                pairingBottomSheet.closestDevice.device.macAddress == macAddress
            Timber.e("enable closest? ${pairingBottomSheet.closestDevice.device.macAddress == macAddress}")
        }

        const val REQUEST_NONE = 0
    }

    /**
     * Not assigned in this class, yet read by updateClosestStatus and the footer click, so it must
     * be set before either runs.
     */
    lateinit var closestDevice: VoteItem
    /**
     * Set in onCreate from the arguments; it picks the analytics source and whether the back arrow
     * is shown.
     */
    var fromSettings = false
    var isScanning = false
    /**
     * Set to true by both the row tap and the footer tap, before the link request is sent.
     */
    var pairingStarted = false
    var isPaired = false
    lateinit var source: ScreenName
    /**
     * Filled in onAttach from the host context, which must implement StateCallbacks.
     */
    var stateCallbacks: StateCallbacks? = null
    var initialised = true
    /** Set once BottleStateHandler has asked for the scan permissions, so it asks only once per sheet. */
    var permissionsRequested = false
    private val dialogTheme = R.style.BottomSheetDialogTheme_Primary
    /**
     * Scoped to this fragment and built by PairingViewModelFactory; sharedViewModel below is
     * scoped to the activity instead.
     */
    val viewModel: PairingViewModel by viewModels {
        PairingViewModelFactory(this, null)
    }
    val sharedViewModel: MainViewModel by activityViewModels()
    /**
     * Both launchers are registered in onCreate, which is early enough, because
     * registerForActivityResult has to run before the fragment is started.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var enableBluetoothLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Filled in onResume and emptied in onPause, so each resume holds exactly one fresh BLE state
     * subscription.
     */
    val rxDisposables = ArrayList<io.reactivex.disposables.Disposable>()
    var scanResults = ArrayList<BleScanEntry>()
    override val themeResId: Int get() = dialogTheme

    /**
     * Called by the adapter for row taps and by the footer click. The link outcome comes back
     * through linkResult, which PairingStateHandler observes.
     */
    override fun onDeviceSelected(device: VoteItem) {
        pairingStarted = true
        viewModel.link(device)
    }

    override fun back() {
        super.back()
    }

    /**
     * Looks views up one by one, keeping missingId set to the id being searched. When a lookup
     * returns null, the labelled return leaves the block, and the throw after it names that id; a
     * missing R.id.closest, for example, is reported as R.id.closest.
     */
    override fun inflateBinding(): LeaderboardListBinding {
        val view = layoutInflater.inflate(R.layout.pairing_bottomsheet, null, false)
        var missingId = R.id.bottlesZone
        run lookup@{
            val bottlesZone = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.closest
            val closest = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            // The same root is passed twice to the binding constructor, once as the root and once
            // as a second CoordinatorLayout slot.
            val root = view as CoordinatorLayout
            missingId = R.id.emptyZone
            val emptyZone = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.ivPairing
            // ivPairing and lyt_steps must exist, but the lookup results are not passed to the
            // binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.lyt_steps
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@lookup
            missingId = R.id.otherBottles
            val otherBottles = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.rvDevices
            val rvDevices = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@lookup
            missingId = R.id.swbInfo
            val swbInfo = ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            // Children of the included swbInfo layout are tracked in their own infoMissingId, and
            // the exception after this inner block resolves their name through swbInfo's
            // resources.
            var infoMissingId = R.id.btnUnpair
            run info@{
                val btnUnpair = ViewBindings.findChildViewById<TextView>(swbInfo, infoMissingId) ?: return@info
                infoMissingId = R.id.ivCap
                ViewBindings.findChildViewById<AppCompatImageView>(swbInfo, infoMissingId) ?: return@info
                infoMissingId = R.id.tvFirmware
                val tvFirmware = ViewBindings.findChildViewById<TextView>(swbInfo, infoMissingId) ?: return@info
                infoMissingId = R.id.tvHardware
                val tvHardware = ViewBindings.findChildViewById<TextView>(swbInfo, infoMissingId) ?: return@info
                infoMissingId = R.id.tvName
                val tvName = ViewBindings.findChildViewById<TextView>(swbInfo, infoMissingId) ?: return@info
                val deviceInfo = DeviceInfoBinding(
                    swbInfo as RelativeLayout,
                    btnUnpair,
                    tvFirmware,
                    tvHardware,
                    tvName,
                    1,
                )
                // Inside the inner block but returning to the outer label, so a missing view from
                // here on skips the inner throw and is reported through missingId.
                missingId = R.id.swbInfoScanned
                val swbInfoScanned = ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
                val scannedDevice = ScannedDeviceBinding.bind(swbInfoScanned)
                missingId = R.id.toolbarLayout
                ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@lookup
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
                // Returning here leaves inflateBinding entirely, so the two throws below run only
                // after a failed lookup.
                return LeaderboardListBinding(
                    root,
                    bottlesZone,
                    btnBack,
                    closest,
                    root,
                    emptyZone,
                    otherBottles,
                    rvDevices,
                    deviceInfo,
                    scannedDevice,
                    tvTitle,
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + swbInfo.resources.getResourceName(infoMissingId),
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    fun startScan() {
        lifecycleScope.launch(block = BottleScanningCoroutine(2, null))
    }

    override fun onContentReady() {
        // A tap on the header image goes back like the system back action.
        getBinding(this).headerImage.clicks().subscribeWith(LifecycleSubscriber { back() }).isDisposed
        // The unpair button opens a confirmation dialog in the child fragment manager, tagged
        // "unpair_confirmation".
        getBinding(this).deviceInfoBinding.unpairButton.clicks()
            .subscribeWith(LifecycleSubscriber {
                val unpairDialogFragment =
                    UnpairDialogFragment(this)
                unpairDialogFragment.show(childFragmentManager, "unpair_confirmation")
            }).bind()
        // Footer tap: setPairingInProgress(true) swaps the button for the progress bar and
        // disables it, which blocks repeat taps while closestDevice is being linked.
        getBinding(this).footerBinding.pairingStatusView.clicks()
            .subscribeWith(LifecycleSubscriber(
                {
                    pairingStarted = true
                    setPairingInProgress(true)
                    onDeviceSelected(closestDevice)
                },
            ),
            ).isDisposed
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only the first grant result is checked. If two permissions were asked for and only the
        // first was granted, scanning still starts.
        if (requestCode == 2 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan()
        }
    }

    /**
     * Fails attachment at once when the host does not implement StateCallbacks, instead of failing
     * later on first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StateCallbacks) {
            stateCallbacks = context
        } else {
            throw RuntimeException("$context must implement ${StateCallbacks::class.simpleName}")
        }
    }

    /**
     * Observing with viewLifecycleOwner ends the observers when the view is destroyed, so a
     * recreated view does not stack duplicates.
     */
    override fun setupObservers() {
        // A null device is ignored; otherwise its adapter row is refreshed and the footer button
        // is re-evaluated against closestDevice.
        viewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
            device?.let {
                (getBinding(this).itemList.adapter as ScanResultAdapter).updateDevice(device)
                updateClosestStatus(this, device.device.macAddress)
            }
        }
        viewModel.linkResult.observe(viewLifecycleOwner, PairingStateHandler(this))
        viewModel.healthStatus.observe(viewLifecycleOwner, BottleStateHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comparing with true turns missing arguments (null) into false.
        fromSettings = arguments?.getBoolean("from_settings", false) == true
        source = if (fromSettings) ScreenName.Settings else ScreenName.Dashboard

        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                LocationPermissionHandler(this),
            )

        enableBluetoothLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                BluetoothPermissionHandler(this),
            )
    }

    /**
     * Logs the pairing event with the screen it was opened from as the "source" parameter.
     */
    override fun setupViews() {
        val screen = source
        val eventName = AnalyticsEvent.SWBPairing.description
        val params = mapOf("source" to screen.description)
        AnalyticsEvent.SWBPairing.adjustSdkEventToken
        AnalyticsLogger.logEvent(params, eventName)

        val uiBinding = getBinding(this)
        val fromSettings = fromSettings
        val description = uiBinding.footerText
        val headerImage = uiBinding.headerImage

        // Opened from settings, the back arrow is shown and the text is start-aligned; otherwise
        // the arrow is hidden and the text centred.
        if (fromSettings) {
            headerImage.show()
            description.gravity = Gravity.START
        } else {
            headerImage.hide()
            description.gravity = Gravity.CENTER
        }

        getBinding(this).itemList.layoutManager = LinearLayoutManager(context)
        val adapter = ScanResultAdapter(this)
        getBinding(this).itemList.adapter = adapter
        (getBinding(this).itemList.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    override fun onScanStopped() {}

    override fun onResume() {
        super.onResume()
        val stateObservable = BleClient.getStateObservable()
        // Errors on this stream go to RxJava's missing-handler consumer, which reports them
        // through RxJavaPlugins.onError. The Cancelled event is pushed only after the subscription
        // is in place.
        rxDisposables.add(stateObservable.subscribe(BleStateHandler(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING))
        BleClient.pushEvent(BleEvent.Cancelled)
    }

    override fun onPause() {
        // Disposes whatever is still live, then clears the list before super.onPause, so the next
        // onResume starts empty.
        rxDisposables.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        rxDisposables.clear()
        super.onPause()
    }

    /**
     * Toggles the back arrow and the base class's closable state together with the same flag.
     */
    fun setBackEnabled(enabled: Boolean) {
        getBinding(this).headerImage.isEnabled = enabled
        setClosable(enabled)
    }

    /**
     * Passing false re-enables the pairing button unconditionally, whatever updateClosestStatus
     * last decided.
     */
    fun setPairingInProgress(inProgress: Boolean) {
        if (inProgress) {
            getBinding(this).footerBinding.progressBar.show()
            getBinding(this).footerBinding.pairingStatusView.hide()
            getBinding(this).footerBinding.pairingStatusView.isEnabled = false
        } else {
            getBinding(this).footerBinding.progressBar.hide()
            getBinding(this).footerBinding.pairingStatusView.show()
            getBinding(this).footerBinding.pairingStatusView.isEnabled = true
        }
    }
}
