/*
 * Handles the result of a multi-permission request from the pairing screen: any denial shows a
 * short toast, while a full grant reads the current BLE client state and pushes it to BleClient as
 * a ClientStateUpdated event.
 */
package pairing

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.pairing.view.PairingFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationPermissionResultCallback(
    val fragment: PairingFragment
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(permissions: Map<String, Boolean>) {

        if (permissions.values.any { !it }) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.location_permission_denied_text),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            fragment.lifecycleScope.launch {
                // The 200 ms wait runs in the fragment's lifecycleScope, so the job is cancelled
                // if that lifecycle is destroyed before the state is pushed.
                delay(200L)
                val state = HealthApplication.rxBleClient.state
                BleClient.pushEvent(BleEvent.ClientStateUpdated(state))
            }
        }
    }
}
