/*
 * Shows an error banner on MainActivity when an observed device unlink resource enters the Error
 * state, naming the device's health source.
 */
package app.main

import androidx.lifecycle.Observer
import app.device.ExternalDevice
import app.resource.Resource
import app.resource.ResourceState
import app.ui.ErrorBannerState
import com.quavelio.R
import com.quavelio.ui.main.MainActivity

/**
 * Listen for errors coming from unlinking a device
 *
 * @param activity references the activity
 *
 */

class DeviceUnlinkErrorObserver(private val activity: MainActivity) :
    Observer<Resource<ExternalDevice>?> {
    override fun onChanged(value: Resource<ExternalDevice>?) {
        // Null values and non-error states show nothing.
        if (value == null) return
        if (value.state != ResourceState.Error) return
        // An error value must carry the device in data, as the non-null assertion throws
        // otherwise.
        val errorMessage = activity.getString(
            R.string.device_unlink_error,
            value.data!!.healthSource.displayName
        )
        activity.showErrorBanner(
            activity,
            value,
            ErrorBannerState(errorMessage),
            null,
        )
    }
}
