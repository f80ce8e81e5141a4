package app.platform

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Vibration patterns of the app. */
object VibrationHelper {
    /** A single 200 ms pulse at the device's default strength, as after a successful scan. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun defaultEffect(): VibrationEffect = VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE)
}
