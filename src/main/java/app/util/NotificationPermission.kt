package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * True when the app may post notifications. From Android 13 on, a missing POST_NOTIFICATIONS grant
 * is asked for through [launcher] (its result arrives there) and false is returned.
 */
fun Context.hasNotificationPermission(launcher: ActivityResultLauncher<Array<String>>): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) {
        launcher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        return false
    }
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

@JvmName("hasNotificationPermissionFor")
fun hasNotificationPermission(context: Context, launcher: ActivityResultLauncher<Array<String>>): Boolean =
    context.hasNotificationPermission(launcher)
