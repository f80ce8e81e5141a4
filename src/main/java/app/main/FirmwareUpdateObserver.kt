package app.main

import androidx.lifecycle.Observer
import app.bottle2.BottlePrefs
import app.bottle2.DialogHelper
import app.dto.WearableDeviceInfo
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

/**
 * Observe the device info. When the device is connected and a flashed firmware version is
 * stored, show the success dialog if the running version matches it, otherwise show the
 * update failed dialog. The stored flashed version is then removed so that the dialog
 * isn't shown again.
 * Add a log around displayed dialogs
 *
 * @param activity reference to the MainActivity
 *
 */
class FirmwareUpdateObserver(private val activity: MainActivity) : Observer<WearableDeviceInfo?> {
    override fun onChanged(value: WearableDeviceInfo?) {
        if (value == null) return
        // Updates from a disconnected device are ignored, so the comparison only uses a version
        // reported while connected.
        if(!value.isConnected) return
        // A missing version becomes 0.0. The comparison uses Float.toString text, so FLASHED_FW
        // must be stored in the same form; for example, 1.2f gives "1.2".
        val isConnected = value.firmwareVersion ?: 0.0f
        val running = isConnected.toString()
        val flashed = BottlePrefs.getPrefs().getString("FLASHED_FW", null)

        // With no FLASHED_FW stored, no update is pending and no dialog is shown.
        if (flashed != null) {
            //Check to see if value.firmwareVersion == FLASHED_FW
            if (running == flashed) {
                logUserInteraction(
                    activity,
                    "Showed firmware update success. Updated to $flashed",
                    AnalyticsFeature.BLE, AnalyticsFeature.OTA
                )
                DialogHelper.buildDialog(
                    context = activity,
                    title = activity.getString(R.string.update_successful),
                    message = activity.getString(R.string.update_successful_message, running),
                    showCancelButton = false,
                    isAutoCancelable = false
                ).show()
            } else {
                logUserInteraction(
                    activity,
                    "Showed firmware update failed. Was updating from $running to $flashed",
                    AnalyticsFeature.BLE, AnalyticsFeature.OTA
                )
                // Any mismatch counts as a failed update, including a missing version read as 0.0.
                DialogHelper.showConfirmDialog(
                    context = activity,
                    title = activity.getString(R.string.update_failed),
                    message = activity.getString(R.string.flash_failed_message)
                ).show()
            }
            //removing FLASHED_FW from the shared prefs to prevent the showing of the
            //firmware update success and update failed alert dialog on reconnecting or restarting app
            BottlePrefs.getPrefs().edit().remove("FLASHED_FW").apply()
        }
    }
}
