package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * The permissions a BLE scan needs: fine location, plus scan and connect from Android 12 on.
 */
fun bleScanPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

/**
 * True when every BLE scan permission is already granted. Otherwise the missing ones are requested
 * through [launcher] (whose callback starts the scan once granted) and false is returned.
 */
fun hasLocationPermissions(context: Context, launcher: ActivityResultLauncher<Array<String>>): Boolean {
    val missing = bleScanPermissions().filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) return true
    launcher.launch(missing.toTypedArray())
    return false
}
