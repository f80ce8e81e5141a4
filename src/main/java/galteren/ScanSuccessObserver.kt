package galteren

import com.quavelio.databinding.QrScannerFragmentBinding as ScannerBinding
import android.content.Context
import android.os.Build
import android.os.Vibrator
import androidx.lifecycle.Observer
import app.platform.VibrationHelper
import app.util.ViewUtils
import com.quavelio.HealthApplication

/**
 * Observes a successful scan: resets the scanner ui, vibrates and dismisses the [QrScannerFragment]
 * @property fragment [QrScannerFragment] - fragment that we use as context
 */
class ScanSuccessObserver(private val fragment: QrScannerFragment) : Observer<Unit?> {
        override fun onChanged(ignored: Unit?) {
            ignored ?: return

            fragment.playBeep(1)
            ViewUtils.hide((fragment.binding!! as ScannerBinding).progressBar)
            fragment.barcodeView.resume()
            // Full opacity undoes the 0.2 dimming set while the scan was Loading.
            fragment.barcodeView.alpha = 1f

            (HealthApplication.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                .run { if (hasVibrator()) this else null }?.apply {
                    // API 26 and later use a VibrationEffect; older devices fall back to a fixed
                    // 200 ms vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(VibrationHelper.defaultEffect())
                    } else {
                        @Suppress("DEPRECATION")
                        vibrate(200L)
                    }
                }

            // Dismissed without the cancel path, after the beep and vibration have started.
            fragment.dismiss()
        }
    }
