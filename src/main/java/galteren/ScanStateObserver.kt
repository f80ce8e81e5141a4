/*
 * Drives the QR scanner screen from a scan request's Resource state. Loading pauses and dims the
 * camera view and shows progress. Success refreshes activities for regular users or closes the
 * scanner after one second for admins. Error maps the failure's message key to a localized string
 * and shows it after a one-second delay; other states and null emissions are ignored.
 */
package galteren

import com.quavelio.databinding.QrScannerFragmentBinding as ScannerBinding
import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.ResourceState
import app.util.ViewUtils
import com.quavelio.R

/**
 * Observes the scan state and sets some of the ui elements
 * @property fragment [QrScannerFragment] - fragment that we use as context
 *
 */
class ScanStateObserver(private val fragment: QrScannerFragment) : Observer<Resource<*>?> {
        override fun onChanged(state: Resource<*>?) {
            state ?: return

            when (state.state) {
                ResourceState.Loading -> {
                    fragment.barcodeView.pause()
                    // Dims the scanner and shows progress while Loading; a successful scan restores
                    // full opacity.
                    fragment.barcodeView.alpha = 0.2f
                    // binding must be non-null and a QrScannerFragmentBinding here, or the !! or
                    // the cast throws.
                    ViewUtils.show((fragment.binding!! as ScannerBinding).progressBar)
                }
                ResourceState.Success -> {
                    if (!fragment.isAdmin) {
                        fragment.viewModel.refreshActivities(forceFresh = true)
                    } else {
                        // Admins get a delayed dismiss posted on the main handler instead of an
                        // activities refresh.
                        fragment.mainHandlerInstance.postDelayed(fragment::dismiss, 1000L)
                    }
                }
                ResourceState.Error -> {
                    // A missing or unknown error key falls back to the generic unknown-error text.
                    val message = when (state.failure?.errorMessage) {
                        "QrCodeInvalid" -> fragment.getString(R.string.user_does_not_exist)
                        "EventInvalid" -> fragment.getString(R.string.event_invalid)
                        "EventNotStarted" -> fragment.getString(R.string.event_did_not_start_yet)
                        "UserNotAdmittable" -> if (fragment.isAdmin) {
                            fragment.getString(R.string.event_invalid)
                        } else {
                            fragment.getString(R.string.user_not_registered_to_event)
                        }
                        "UserAlreadyRegisteredToEvent" -> fragment.getString(R.string.user_already_registered_to_event)
                        else -> fragment.getString(R.string.event_unknown_error)
                    }

                    // The outcome is shown one second later on the main handler, using the state
                    // captured at this call.
                    fragment.mainHandlerInstance.postDelayed({
                        fragment.showReadOutcome(state, message)
                    }, 1000L)
                }
                else -> Unit
            }
        }
    }
