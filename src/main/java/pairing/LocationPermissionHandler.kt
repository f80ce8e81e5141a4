package pairing

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.quavelio.R

/**
 * Callback handler for location permission result.
 * Starts scan on grant, shows denial toast on reject.
 */
class LocationPermissionHandler(private val fragment: PairingBottomSheet) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(permissions: Map<String, Boolean>) {
        // Every permission must be granted. An empty result map also counts as granted, because
        // all() is true for no elements.
        if (permissions.values.all { it }) {
            fragment.startScan()
        } else {
            Toast.makeText(
                fragment.requireContext(), fragment.getString(R.string.location_permission_denied_text), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
