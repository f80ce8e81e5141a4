package permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat

object LocationPermissions {
    /**
     * True when the system wants a rationale before background location is asked again; there is
     * no separate background permission before Android 10.
     */
    fun shouldShowBackgroundRationale(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
}
