/*
 * Drives the bottle pairing screen: it lists Bluetooth scan results, lets the user link a device
 * through PairingViewModel, and offers a skip link. Most work is done by helper objects such as
 * ScanResultsHandler, PairingStateHandler and the permission callbacks, which each receive the
 * fragment and read or write its public binding, flags, devices and closestDevice. onAttach
 * requires the host to implement StateCallbacks. onViewCreated registers permission launchers,
 * wires the list, click stream and LiveData observers, and may start a scan; onResume subscribes
 * to BLE state and onPause disposes that subscription.
 */
package com.quavelio.ui.pairing.view

import app.cyveto.BleDeviceAdapter
import app.domain.AnalyticsEvent
import app.domain.ScreenName
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.base.BaseFragment
import app.ble.BleClient
import app.ble.BleEvent
import app.callback.StateCallbacks
import com.quavelio.R
import com.quavelio.databinding.PairingFragmentBinding
import app.bottle2.AnalyticsLogger
import app.bottle2.BottlePrefs
import app.di.viewBinding
import com.polidea.rxandroidble2.scan.ScanResult as DeviceItem
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlinx.coroutines.launch
import app.logging.Logger
import app.main.MainViewModel
import app.device.VoteItem
import app.rx.LifecycleSubscriber
import pairing.BluetoothPermissionResultCallback
import pairing.ClosestDeviceUpdater
import pairing.LocationPermissionResultCallback
import pairing.NotificationPermissionHandler
import pairing.PairingStartObserver
import pairing.PairingStateHandler2 as PairingStateHandler
import pairing.ScanResultsHandler
import pairing.SkipRegistrationSpan
import com.jakewharton.rxbinding4.view.clicks
import app.util.hasLocationPermissions
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import pairing2.PairingViewModel

class PairingFragment : BaseFragment(R.layout.pairing_fragment), BleDeviceAdapter.DeviceClickListener {
    val binding by viewBinding(PairingFragmentBinding::bind)
    /**
     * Scoped to this fragment and built by DiViewModelFactory with null args, so the Kodein
     * binding receives null as its argument.
     */
    val viewModel: PairingViewModel by viewModels { DiViewModelFactory(this, null) }
    /**
     * Shared with the host activity, so bluetoothState reflects the activity-level view model, not
     * one owned by this screen.
     */
    val deviceViewModel: MainViewModel by activityViewModels()

    private lateinit var callbacks: StateCallbacks
    val pairingListener: StateCallbacks get() = callbacks
    /**
     * Plain field, not saved state: it survives view recreation on the same instance but resets
     * when the fragment itself is recreated.
     */
    private var permissionsRequested: Boolean = false
    var pairingStarted: Boolean = false
    var linkAttempted: Boolean = false
    var resumed: Boolean = false
    var selectedDevice: VoteItem? = null

    /**
     * Reading this before a handler assigns it throws UninitializedPropertyAccessException;
     * updateClosestDeviceState and the click handling depend on it.
     */
    lateinit var closestDevice: VoteItem
    private lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>
    private lateinit var settingsLauncher: ActivityResultLauncher<Array<String>>
    val notificationResultLauncher get() = settingsLauncher

    var devices: ArrayList<DeviceItem> = ArrayList()
    val binding2 get() = binding

    fun updateClosestDeviceState(macAddress: String) = updateClosestDeviceState(this, macAddress)
    private val subscriptions = ArrayList<Disposable>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host activity cannot receive pairing state callbacks.
        callbacks = (context as? StateCallbacks)
            ?: throw RuntimeException("$context must implement ${StateCallbacks::class.simpleName}")
    }

    override fun onDestroyView() {
        BottlePrefs.prefs.edit().putBoolean(
            "IS_BOTTLES_BOTTOM_SHOWN", false
        ).apply()
        super.onDestroyView()
    }

    override fun onPause() {
        // Disposes what onResume added and empties the list, so each resume/pause cycle starts
        // with no leftover subscriptions.
        subscriptions.forEach {
            if (!it.isDisposed) it.dispose()
        }
        subscriptions.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new subscription is made on every resume and released in onPause; the Cancelled event
        // is pushed only after it is in place.
        subscriptions.add(BleClient.getStateObservable().subscribe(ScanResultsHandler(this)::invoke))
        BleClient.pushEvent(BleEvent.Cancelled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(
            mapOf(
                "source" to ScreenName.Registration.description
            ),
            AnalyticsEvent.SWBPairing.description
        )

        // Both launchers are registered during view creation, before the fragment reaches STARTED,
        // which registerForActivityResult requires.
        requestMultiplePermissions = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            LocationPermissionResultCallback(this)
        )

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            BluetoothPermissionResultCallback(this)
        )

        val skipText = SpannableString(getString(R.string.setup_later_skip))
        // setSpan rejects a negative start, so setup_later_skip must contain the uppercased skip
        // text; the span then runs from there to the end of the string.
        val startIndexOfSkip = skipText.indexOf(getString(R.string.skip).uppercase(Locale.ROOT))
        skipText.setSpan(
            SkipRegistrationSpan(this),
            startIndexOfSkip,
            skipText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvSkip.apply {
            text = skipText
            // LinkMovementMethod lets the TextView pass touches on to clickable spans in its text.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.rvDevices.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDevices.adapter = BleDeviceAdapter(this)
        binding.tvSkip.show()
        binding.tvHeader.text = getString(R.string.pair_a_bottle)

        (binding.rvDevices.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false

        val pairingStatusClicks = binding.swbInfoScanned.tvPairingStatus.clicks()
        // Clicks on the pairing status text go to PairingStartObserver through a subscriber tied
        // to a lifecycle.
        val clickSubscriber = LifecycleSubscriber(PairingStartObserver(this))
        pairingStatusClicks.subscribe(clickSubscriber)
        clickSubscriber.isDisposed

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added with the next view.
        viewModel.selectedDevice.observe(viewLifecycleOwner, ClosestDeviceUpdater(this)::invoke)

        viewModel.linkResult.observe(viewLifecycleOwner, PairingStateHandler(this)::invoke)

        deviceViewModel.bluetoothState.observe(
            viewLifecycleOwner,
            NotificationPermissionHandler(this)::invoke
        )

        // The permission check runs once per fragment instance; a scan is requested only when
        // hasLocationPermissions returns true, otherwise LocationPermissionResultCallback handles
        // the result.
        if (!permissionsRequested) {
            if (hasLocationPermissions(requireContext(), requestMultiplePermissions)) {
                lifecycleScope.launch {
                    BleClient.pushEvent(BleEvent.ScanInitiated)
                }
            }
            permissionsRequested = true
        }
    }

    override fun onDeviceClick(device: VoteItem) {
        // The outcome arrives later through linkResult, which PairingStateHandler observes.
        viewModel.link(device)
    }

    companion object {
        /**
         * The status text is enabled only when state equals the closest device's MAC address; any
         * other value disables it.
         */
        fun updateClosestDeviceState(fragment: PairingFragment, state: String) {
            fragment.binding.swbInfoScanned.tvPairingStatus.isEnabled =
                fragment.closestDevice.device.macAddress == state
            Logger.e("enable closest? ${fragment.closestDevice.device.macAddress == state}")
        }

        /**
         * Swaps the progress spinner for an enabled pairing status text.
         */
        fun showStatusView(fragment: PairingFragment) {
            val statusBinding = fragment.binding.swbInfoScanned
            statusBinding.progressBar.hide()
            statusBinding.tvPairingStatus.show()
            statusBinding.tvPairingStatus.isEnabled = true
        }
    }
}
