/*
 * Hosts a full-screen QR scanner that admits people to an event. onViewCreated reads eventId and
 * isAdmin from the arguments, attaches the scan-state and success observers to the activities view
 * model, and starts continuous QR-only decoding that feeds onCodeScanned. A valid code goes to
 * admitUser. A rejected code dims and pauses the camera; after a delay on the main handler,
 * showReadOutcome beeps, shows the reason and resumes scanning. The camera follows the fragment
 * lifecycle, and pending delayed callbacks are dropped when the dialog is dismissed.
 */
package galteren

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activities.viewmodel.ActivitiesViewModel
import app.di.OwnerViewModelStoreProvider
import app.di.ParentFragmentViewModelOwner
import com.journeyapps.barcodescanner.BarcodeCallback
import app.logging.AnalyticsFeature
import app.logging.logError
import app.ui.base.BaseScreenFragment
import galteren.KodeinViewModelFactory as QrScannerViewModelFactory
import com.quavelio.databinding.QrScannerFragmentBinding as ScannerBinding
import app.util.ViewUtils
import com.quavelio.R
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import java.io.IOException
import app.rx.LifecycleSubscriber

class QrScannerFragment : BaseScreenFragment() {

    /**
     * Inflates the layout without a parent and looks up the four required views in order.
     * missingId always names the view currently being sought, so the thrown exception reports the
     * first one that is absent.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.qr_scanner_fragment, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.btnClose
        val btnClose = root.findViewById<ImageButton>(R.id.btnClose)
        if (btnClose != null) {
            missingId = R.id.progressBar
            val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.snackbarLayout
                val snackbarLayout = root.findViewById<CoordinatorLayout>(R.id.snackbarLayout)
                if (snackbarLayout != null) {
                    missingId = R.id.zxing_barcode_scanner
                    val scanner = root.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)
                    if (scanner != null) {
                        // The root must be a ConstraintLayout, otherwise this cast throws.
                        return ScannerBinding(
                            root as ConstraintLayout,
                            btnClose,
                            progressBar,
                            snackbarLayout,
                            scanner
                        )
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    var mainHandler: Handler? = null

    /**
     * The handler is created lazily on the main looper and cached in mainHandler. After onDismiss
     * clears it, the next access creates a fresh handler.
     */
    val mainHandlerInstance: Handler
        get() = mainHandler ?: Handler(Looper.getMainLooper()).also { mainHandler = it }
    /**
     * The view model is created lazily on first access, which happens in onViewCreated.
     */
    val viewModel: ActivitiesViewModel by createViewModelLazy(
        ActivitiesViewModel::class,
        OwnerViewModelStoreProvider(ParentFragmentViewModelOwner(this)),
        factoryProducer = { QrScannerViewModelFactory(this, null) }
    )

    /**
     * Holds the last code read, so a code held in front of the camera is handled once and not on
     * every decoded frame.
     */
    var lastScannedCode: String = ""

    lateinit var eventId: String
    /**
     * This is replaced from the arguments in onViewCreated; true is only the value before that.
     */
    var isAdmin: Boolean = true

    lateinit var barcodeView: DecoratedBarcodeView

    /**
     * type selects the sound: 1 plays success, 2 plays fail, and any other value plays the scan
     * beep at a tenth of full volume. The player resets and releases itself on completion or
     * error. On an IOException it is released here and null is returned.
     */
    fun playBeep(type: Int): MediaPlayer? {
        var fd: AssetFileDescriptor? = null
        val mp = MediaPlayer()
        mp.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mp.setOnCompletionListener { player ->
            player.reset()
            player.release()
        }

        mp.setOnErrorListener { player, _, _ ->
            player.reset()
            player.release()
            true
        }

        try {
            fd = when (type) {
                1 -> {
                    mp.setVolume(1f, 1f)
                    requireContext().resources.openRawResourceFd(R.raw.success)
                }

                2 -> {
                    mp.setVolume(1f, 1f)
                    requireContext().resources.openRawResourceFd(R.raw.fail)
                }

                else -> {
                    mp.setVolume(0.1f, 0.1f)
                    requireContext().resources.openRawResourceFd(R.raw.scan_beep)
                }
            }
            // use closes the descriptor once setDataSource returns, since MediaPlayer does not
            // need it open after that call.
            fd.use {
                mp.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
            // prepare is synchronous, so the short raw clip is loaded on the calling thread before
            // start.
            mp.prepare()
            mp.start()

            return mp
        } catch (e: IOException) {
            logError(
                lifecycleScope,
                "There was an exception while trying to play beep sound: $e",
                AnalyticsFeature.SustainabilityActivities
            )
            mp.reset()
            mp.release()
        } catch (e: Exception) {
            logError(
                lifecycleScope,
                "There was an exception while trying to play beep sound: $e",
                AnalyticsFeature.SustainabilityActivities
            )
        }
        return null
    }

    /**
     * Beeps the fail sound and shows why a scan was rejected in the snackbar area, then restores
     * the scanner so the next code can be read.
     */
    fun showReadOutcome(state: app.resource.Resource<*>, message: String) {
        // Returns without acting if the binding is missing or of another type.
        val scannerBinding = binding as? ScannerBinding ?: return
        playBeep(2)
        ViewUtils.hide(scannerBinding.progressBar)
        barcodeView.alpha = 1f
        app.ui.SnackbarPresenter(viewLifecycleOwner).show(scannerBinding.snackbarLayout, app.ui.ErrorBannerState(message))
        // Decoding continues after the banner, but lastScannedCode is kept, so the same rejected
        // code is still not read again.
        barcodeView.resume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Pending delayed outcomes are removed, so none of them runs after the dialog is gone.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        // If camera permission has been revoked, the dialog is dismissed instead of restarting the
        // camera.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        } else {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing eventId throws here; getBoolean yields false
        // when isAdmin is absent.
        eventId = arguments?.getString("eventId")!!
        isAdmin = arguments?.getBoolean("isAdmin")!!

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.admitAltResult.observe(viewLifecycleOwner, ScanStateObserver(this))
        viewModel.success.observe(viewLifecycleOwner, ScanSuccessObserver(this))

        val clickSubscriber = LifecycleSubscriber(DismissConsumer(this))
        ViewUtils.clicks((binding!! as ScannerBinding).btnClose).subscribe(clickSubscriber)
        clickSubscriber.isDisposed

        barcodeView = (binding!! as ScannerBinding).zxingBarcodeScanner
        val formats: Collection<BarcodeFormat> =
            listOf(BarcodeFormat.QR_CODE)
        // Only QR codes are decoded; other barcode formats are ignored.
        barcodeView.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
        val intent = Intent()
        intent.putExtra("SCAN_TYPE", 2)
        barcodeView.initializeFromIntent(intent)

        // Continuous decoding calls barcodeCallback for every result, which is why onCodeScanned
        // filters out repeats.
        barcodeView.decodeContinuous(barcodeCallback)
        barcodeView.barcodeView.cameraSettings.apply {
            this.isAutoFocusEnabled = true
            this.focusMode = CameraSettings.FocusMode.AUTO
        }
        barcodeView.barcodeView.cameraSettings.focusMode = CameraSettings.FocusMode.CONTINUOUS
    }

    val barcodeCallback = BarcodeCallback { result -> onCodeScanned(result.text) }

    /**
     * An admin's scan must hold an attendee's id (a UUID) and admits that attendee; an attendee's
     * scan must equal the event id and checks them in. Any other code pauses and dims the scanner,
     * then after a second beeps, resumes it and says why the code was rejected. A code equal to the
     * last one read is ignored; every other read first gives the scan beep.
     */
    fun onCodeScanned(code: String) {
        if (code == lastScannedCode) return
        lastScannedCode = code
        playBeep(0)
        // Example: an admin scanning 123e4567-e89b-12d3-a456-426614174000 admits that attendee.
        // The same code scanned by a non-admin is rejected unless it equals eventId.
        if (isAdmin && UUID_PATTERN.matches(code)) {
            viewModel.admitUser(eventId, true, com.quavelio.data.models.api.SustainabilityActivitiesBody(qrCode = code))
            return
        }
        if (!isAdmin && code == eventId) {
            viewModel.admitUser(eventId, true)
            return
        }
        barcodeView.pause()
        barcodeView.alpha = 0.2f
        (binding as? ScannerBinding)?.let { ViewUtils.hide(it.progressBar) }
        val reason = getString(if (isAdmin) R.string.user_does_not_exist else R.string.qr_code_invalid)
        // The one-second delay leaves the dimmed camera on screen before the fail beep and the
        // banner.
        mainHandlerInstance.postDelayed({
            showReadOutcome(app.resource.Resource<Unit>(app.resource.ResourceState.Error), reason)
        }, 1000L)
    }
}

/** An attendee id: five hyphen-separated hex groups of 8-4-4-4-12 characters. */
private val UUID_PATTERN = Regex("^[a-fA-F0-9]{8}(-[a-fA-F0-9]{4}){3}-[a-fA-F0-9]{12}$")
