/*
 * Runs an over-the-air firmware update as a non-cancelable dialog while a BLE connection is open.
 * onStart keeps the screen on and stops the BLE timer. It also passes each distinct non-null
 * otaService from the BLE state stream to FirmwareDownloadHandler. When the view model reports a
 * successful download and otaService is set, the firmware string is wrapped in a FirmwareLoader
 * and an OtaController is queued on the connection. Progress, completion and errors are posted
 * back to downloadProgress and isDownloading, whose observer logs, saves the version, runs finish
 * and dismisses. onStop cancels the controller and disposes every stored subscription, including
 * the transfer.
 */
package app.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ble.BleClient
import app.ble.BleEvent
import app.ble.BleState
import com.quavelio.HealthApplication
import com.quavelio.R
import app.ui.binding.FwDialogLayoutBinding
import app.bottle2.BottlePrefs
import app.bottle2.DialogHelper
import app.device.ConnectionHolder
import app.di.viewBinding
import org.kodein.di.DIAware
import firmware.FwUpdateViewModel
import ble.gatt.FirmwareLoader
import ble.gatt.OtaController
import org.kodein.di.android.x.closestDI as a
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.AnalyticsFeature
import app.logging.logError
import app.logging.logLogic
import org.kodein.di.DI
import app.resource.ResourceState
import com.jakewharton.rxbinding4.view.clicks
import com.polidea.rxandroidble2.internal.Priority
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FirmwareUpdateDialog : DialogFragment(), DIAware {
    override val di: DI by a()

    private val binding by viewBinding(FwDialogLayoutBinding::bind)
    val viewModel: FwUpdateViewModel by viewModels {
        OtaViewModelFactory(this@FirmwareUpdateDialog, null)
    }
    /**
     * Holds the state subscription from onStart and any transfer subscription; onStop disposes and
     * then clears all of them.
     */
    private val subscriptions: ArrayList<Disposable> = arrayListOf()
    /**
     * Set only when a transfer is queued; read for the elapsed time on success and cancelled by
     * onStop and by the negative button.
     */
    private var otaUpdater: OtaController? = null
    /**
     * Assigned before the transfer is queued, so the success branch can read its version without
     * it being null.
     */
    private var firmwareInfo: FirmwareLoader? = null
    /**
     * Read when the download succeeds; if it is still null then, false is posted to isDownloading
     * and the failure path runs.
     */
    var otaService: ConnectionHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_background)
        // Back press and outside touches cannot close the dialog, so it closes only through the
        // observers or the negative button.
        isCancelable = false
        return inflater.inflate(R.layout.fw_dialog_layout, container, false)
    }

    /* Restarts the BLE timer, dismisses the OTA state and restores the client state in the app scope */
    private fun finish() {
        HealthApplication.applicationScope.launch {
            BleClient.pushEvent(BleEvent.TimerChanged(BleState.TimerState.start))
            // Waits 200 ms before DismissOTA and a further 2000 ms before the state, reconnect and
            // scan events; applicationScope lets this sequence run on after dismiss ends the
            // fragment's own lifecycleScope.
            delay(200)
            BleClient.pushEvent(BleEvent.DismissOTA)
            delay(2000)
            BleClient.pushEvent(BleEvent.ClientStateChanged(HealthApplication.rxBleClient.state))
            BleClient.pushEvent(BleEvent.ReconnectChanged(true))
            BleClient.pushEvent(BleEvent.ScanChanged(true))
        }
    }

    override fun onStart() {
        super.onStart()
        // Kept on for the activity window while the dialog is started and cleared again in onStop.
        requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        Timber.d("Subscribed to BLE_OTA")
        // distinctUntilChanged makes the handler run once per distinct service rather than on
        // every state emission.
        subscriptions += (
            BleClient.getStateObservable().filter { it.otaService != null }
                .map { it.otaService!! }
        ).distinctUntilChanged().subscribe(FirmwareDownloadHandler(this)::invoke, OtaErrorHandler(this)::invoke)
        // Restarted by finish, by the download-error branch or by the cancel button.
        BleClient.pushEvent(BleEvent.TimerChanged(BleState.TimerState.stop))
    }

    override fun onStop() {
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Timber.d("Unsubscribed from BLE_OTA")
        otaUpdater?.cancel()
        otaUpdater = null
        subscriptions.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Emptied so that the next onStart begins with only its own subscriptions.
        subscriptions.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /* Observers */
        viewModel.downloadProgress.observe(viewLifecycleOwner, {
            // The value is a whole percent, e.g. 42 shows "42" and sets the indicator to 42.0 of
            // 100.0.
            binding.tvProgress.text = it.toString()
            binding.progressIndicator.setProgress(it.toDouble(), 100.0)
        })
        viewModel.isDownloading.observe(viewLifecycleOwner, {
            // Null is posted when the transfer is subscribed and is skipped here; true means the
            // transfer completed and false means it failed.
            it?.let { updateSuccessful ->
                if (updateSuccessful) {
                    // Falls back to "N/A" when there is no controller or timer.
                    val elapsedTime = otaUpdater?.timer?.elapsed() ?: "N/A"
                    lifecycleScope.logLogic(
                        "Finished OTA update! Time Elapsed: $elapsedTime",
                        AnalyticsFeature.BLE,
                        AnalyticsFeature.OTA
                    )
                    BottlePrefs.getPrefs().edit().putString("FLASHED_FW", firmwareInfo!!.version)
                        .apply()
                } else {
                    lifecycleScope.logError("Aborting OTA update: got disconnected",
                        AnalyticsFeature.BLE,
                        AnalyticsFeature.OTA)
                    DialogHelper.buildDialog(requireActivity(),
                        getString(R.string.update_failed),
                        getString(R.string.update_failed_message),
                        hasTwoButtons = true,
                        isCancelable = false).show()
                }
                // Both outcomes restore the BLE state through finish before the dialog closes.
                finish()
                dismiss()
            }
        })
        viewModel.downloadResult.observe(viewLifecycleOwner, {
            it?.let { it1 ->
                if (it1.state == ResourceState.Success) {
                    otaService?.let {
                        lifecycleScope.logLogic("Preparing for OTA update",
                            AnalyticsFeature.BLE,
                            AnalyticsFeature.OTA)
                        // The success payload is cast to the firmware text that FirmwareLoader
                        // parses.
                        val fw = it1.data!! as String
                        Timber.d("Started BLE_OTA")
                        firmwareInfo = FirmwareLoader(fw)
                        with(OtaController(requireContext(), firmwareInfo!!)) {
                            otaUpdater = this
                            // The controller runs as a queued operation on the connection,
                            // subscribed and observed on the io scheduler.
                            val transfer = it.connection.queue(this, Priority.NORMAL)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                            // Percent uses integer arithmetic, e.g. current 512 of total 2048
                            // gives 512*100/2048 = 25. Items are handled in doOnNext, so the final
                            // consumer ignores them, and doOnError posts false before the error
                            // reaches ERROR_CONSUMER.
                            subscriptions += transfer
                                .doOnSubscribe { viewModel.isDownloading.postValue(null) }
                                .doOnNext(
                                        { progress ->
                                            viewModel.downloadProgress.postValue(progress.current * 100 / progress.total)
                                        }
                                )
                                .doOnComplete(
                                    { viewModel.isDownloading.postValue(true) }
                                )
                                .doOnError(
                                { viewModel.isDownloading.postValue(false) }
                                )
                                .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
                        }
                    } ?: viewModel.isDownloading.postValue(false)
                } else if (it1.state == ResourceState.Error) {
                    // This path restarts the timer and dismisses without calling finish, so no
                    // reconnect or scan events are pushed.
                    DialogHelper.buildDialog(requireActivity(),
                        getString(R.string.update_failed),
                        getString(R.string.download_update_failed_message),
                        hasTwoButtons = true,
                        isCancelable = false).show()
                    BleClient.pushEvent(BleEvent.TimerChanged(BleState.TimerState.start))
                    dismiss()
                }
            }
        })
        /* Listeners */
        val negativeClicks = binding.btnNegative.clicks()
        // On a negative-button click, logs the cancel, shows the cancelled dialog, stops any
        // running transfer, restarts the timer and closes.
        val clickObserver = app.rx.LifecycleSubscriber<Unit> {
            lifecycleScope.logError(
                "Aborting OTA: cancelled by user",
                AnalyticsFeature.BLE,
                AnalyticsFeature.OTA
            )
            DialogHelper.buildDialog(requireActivity(),
                getString(R.string.update_cancelled),
                getString(R.string.update_cancelled_message),
                hasTwoButtons = true,
                isCancelable = false).show()
            // otaUpdater is null if no transfer was queued, and then only the dialog and timer
            // steps take effect.
            otaUpdater?.cancel()
            BleClient.pushEvent(BleEvent.TimerChanged(BleState.TimerState.start))
            dismiss()
        }
        negativeClicks.subscribe(clickObserver)
        clickObserver.isDisposed
    }
}
