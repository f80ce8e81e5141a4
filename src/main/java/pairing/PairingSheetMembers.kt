package pairing

import android.view.ViewGroup
import app.callback.StateCallbacks
import app.dto.SwbLinkDto
import app.dto.WearableDeviceInfo
import app.resource.Resource
import app.ui.ErrorBannerState

// Names the dashboard pairing sheet's handlers use for members the sheet, its link result and its
// host already have.

/** The sheet's BLE state observer: scan results fill its device list. */
typealias BleStateHandler = ScanResultsUpdater

/** The scan coroutine as the sheet builds it; the (label, completion) pair carries nothing. */
@Suppress("UNUSED_PARAMETER")
fun BottleScanningCoroutine(label: Int, completion: Any?) = BottleScanningCoroutine()

/** [WearableDeviceInfo.isValid] in call form. */
fun WearableDeviceInfo.isValid(): Boolean = isValid

/** The bottle the link was made for. */
val SwbLinkDto.pairedDevice get() = bleDeviceModel

/** A link that re-enabled water tracking turns the dashboard's sync button on. */
val SwbLinkDto.shouldSync get() = reEnabledWater

/** The host's pairing hooks: a paired bottle starts them (as on the onboarding pairing screen). */
fun StateCallbacks.onBottlePaired() = start()

val PairingBottomSheet.mainViewModel get() = sharedViewModel

/** The host activity's hooks, set in onAttach. */
val PairingBottomSheet.pairingListener: StateCallbacks get() = stateCallbacks!!

/** The permission request behind the notification dialog; its result goes to BluetoothPermissionHandler. */
val PairingBottomSheet.notificationResultLauncher get() = enableBluetoothLauncher

/** The scan permission request; its result goes to LocationPermissionHandler. */
val PairingBottomSheet.requestMultiplePermissions get() = permissionLauncher

/** Set by a successful link; BottleStateHandler then offers the notification dialog, ScanRetryAction clears it. */
var PairingBottomSheet.pairingCompleted: Boolean
    get() = isPaired
    set(value) {
        isPaired = value
    }

/** Whether a scan is already running, so the notification dialog's callbacks don't start another. */
val PairingBottomSheet.scanRetries get() = isScanning

/** Starts scanning again once the notification question is answered. */
fun PairingBottomSheet.startScanRetry() = startScan()

fun PairingBottomSheet.showLoading(show: Boolean) = setPairingInProgress(show)

fun PairingBottomSheet.updateClosestStatus(macAddress: String) = PairingBottomSheet.updateClosestStatus(this, macAddress)

/** Shows the result of a link request; errors show [banner] over [snackbarParent]. */
fun <T> PairingBottomSheet.showStatusView(resource: Resource<T>, banner: ErrorBannerState, snackbarParent: ViewGroup?) =
    dispatchResource(resource, banner, snackbarParent)
