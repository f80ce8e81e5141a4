package utils

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    const val REQUEST_LOCATION = 4
    const val REQUEST_BACKGROUND_LOCATION = 5

    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun requestLocationPermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_LOCATION)

    /** Background location exists from Android 10 and is asked for on its own. */
    fun requestBackgroundLocationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_BACKGROUND_LOCATION
            )
        }
    }

    /**
     * True when fine or coarse location is granted. Otherwise the grant is asked for through
     * [launcher] when one is given, and false is returned.
     */
    fun hasLocationPermission(context: Context, launcher: ActivityResultLauncher<Array<String>>?): Boolean {
        val hasLocation = LOCATION.any { granted(context, it) }
        if (!hasLocation) launcher?.launch(LOCATION)
        return hasLocation
    }

    /** Exact alarms need a user grant from Android 12. */
    fun canScheduleExactAlarms(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    /**
     * True when the app holds the tracker's authorization without its sign-in page. It holds none (a tracker is
     * authorized only through its sign-in page, whatever Bluetooth or location grants there are), so the page opens.
     */
    fun hasTrackerPermissions(context: Context): Boolean = false
}
