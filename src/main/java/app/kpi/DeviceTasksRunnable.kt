package app.kpi

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.quavelio.HealthApplication
import app.platform.VibrationHelper as VibrationEffects

/**
 * task 0 vibrates; the other tasks are described below.
 */
class DeviceTasksRunnable(val task: Int) : Runnable {
    override fun run() {
        when (task) {
            0 -> {
                val v: Vibrator =
                    HealthApplication.instance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Devices without a vibrator skip vibration entirely.
                val hasVibrator: Boolean = v.hasVibrator()

                if (hasVibrator) {
                    // VibrationEffect needs API 26; the older overload takes a duration of 200
                    // milliseconds.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // For API levels >= 26
                        v.vibrate(VibrationEffects.defaultEffect())
                    } else {
                        // For API levels < 26
                        v.vibrate(200)
                    }
                }
            }

            // Tasks 1 and 2 were Facebook SDK runnables (crash-shielded SDK calls) that the shrinker
            // merged into this class; the app only posts task 0, and those SDK internals are not in the build.
            else -> {}
            // 1 -> {
                // // Guarded call: failures are reported instead of thrown
                // if (!yf.a_2.b(kf.f_2::class.java)) {
                    // try {
                        // kf.f_2.a.a()
                    // } catch (e: Throwable) {
                        // yf.a_2.a(kf.f_2::class.java, e)
                    // }
                // }
            // }

            // else -> {
                // // Guarded call: failures are reported instead of thrown
                // if (!yf.a_2.b(wf.a_2::class.java)) {
                    // try {
                        // // Exceptions are swallowed silently here; only other Throwables, such as
                        // // Errors, are reported.
                        // wf.a_2.a(ef.i.a().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    // } catch (e: Exception) {
                        // // Ignored
                    // } catch (e: Throwable) {
                        // yf.a_2.a(wf.a_2::class.java, e)
                    // }
                // }
            // }
        }
    }
}
