/*
 * Updates the bottle panel of a GalriTiaBottomSheet each time new wearable device info arrives; a
 * null value leaves every view as it was. The firmware version decides whether the spot controls
 * are visible. The connection state decides between the Bluetooth icon and the battery icon, and
 * sets the sheet's isStopped flag and spot button state. The name and version labels are refreshed
 * last. isStopped is written before enableSpotButton is called because that method reads it.
 */
package galritia

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import app.bottle2.BottlePrefs
import com.quavelio.R
import app.domain.BatteryLevel
import app.dto.WearableDeviceInfo
import app.resource.getFloatValue
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

/**
 * Registered by GalriTiaBottomSheet.setupObservers against the view lifecycle owner, and writes
 * straight into the sheet's binding.
 */
class BatteryStatusObserver(private val sheet: GalriTiaBottomSheet) : Observer<WearableDeviceInfo?> {

    override fun onChanged(bluetoothState: WearableDeviceInfo?) {
        if (bluetoothState != null) {

            // A missing firmware version counts as 0, so it falls below any positive threshold.
            // For example, with a threshold of 2.0, firmware 1.5 hides the spot controls and 2.0
            // shows them.
            val currentVersion = bluetoothState.firmwareVersion ?: 0f
            val threshold = getFloatValue(R.dimen.bottle_firmware_spot_version)

            if (currentVersion < threshold) {
                sheet.binding.apply {
                    // INVISIBLE rather than GONE keeps the space these views take in the layout.
                    spotButton.visibility = View.INVISIBLE
                    galriTiaText.visibility = View.INVISIBLE
                }
            } else {
                sheet.binding.apply {
                    spotButton.visibility = View.VISIBLE
                    galriTiaText.visibility = View.VISIBLE
                }
            }

            if (bluetoothState.isConnected) {
                // This must come before enableSpotButton, which does nothing while isStopped is
                // true.
                sheet.isStopped = false
                sheet.enableSpotButton()
                sheet.binding.apply {

                    blueTooth.hide()
                    bottleBattery.show()

                    val batteryLevel = BatteryLevel.forLevel(bluetoothState.batteryLevel)
                    val imageRes = batteryLevel.imageRes
                    bottleBattery.setImageResource(imageRes)

                    // A LOW level makes the icon blink endlessly and shows the red banner. Other
                    // levels hide the banner and stop any blink left from an earlier LOW reading.
                    if (batteryLevel == BatteryLevel.LOW) {
                        val animation = AnimationUtils
                                .loadAnimation(sheet.requireContext(), R.anim.blinking_infinite)
                        bottleBattery.startAnimation(animation)
                        bottleBattery.contentDescription = sheet.getString(R.string.low_battery)
                        redBanner.show()
                    } else {
                        redBanner.hide()
                        bottleBattery.animation?.cancel()
                        // A level other than MEDIUM or FULL keeps whatever content description the
                        // icon had before.
                        if (batteryLevel == BatteryLevel.MEDIUM) {
                            bottleBattery.contentDescription = sheet.getString(R.string.battery_medium)
                        } else if (batteryLevel == BatteryLevel.FULL) {
                            bottleBattery.contentDescription = sheet.getString(R.string.battery_full)
                        }
                    }
                }
            } else {
                // When disconnected, the spot button stays disabled until a connected value
                // arrives. A pending enableSpotButton call from the sheet's blink coroutine is
                // ignored meanwhile.
                sheet.isStopped = true
                sheet.disableSpotButton()
                sheet.binding.apply {
                    redBanner.hide()
                    blueTooth.show()
                    bottleBattery.hide()
                    bottleBattery.animation?.cancel()
                }
            }

            sheet.binding.let {
                val bottleName = BottlePrefs.getBottleLabel(bluetoothState.name)
                it.bottleModelName.text = bottleName
                // A missing hardware version is formatted as an empty string.
                var hardwareVersion = bluetoothState.hardwareVersion ?: ""
                // Hardware versions 0.5 and 0.6 are shown as 1.0
                if (hardwareVersion == "0.5" || hardwareVersion == "0.6") {
                    hardwareVersion = "1.0"
                }
                it.hardwareVersion.text = sheet.getString(R.string.bottle_hardware_version, hardwareVersion)
                // When the firmware version is null, null is passed as the format argument.
                val firwareVersion = bluetoothState.firmwareVersion?.toString()
                val currentVersion = firwareVersion
                it.firmwareVersion.text = sheet.getString(R.string.bottle_firmware_version, currentVersion)

            }

        }
    }
}
