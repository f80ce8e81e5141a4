/*
 * Picks the UserState to start from. It first checks device signs (debug build, test-keys build
 * tags, a Superuser APK, an su binary in common paths, or a which su that prints output), and any
 * one of them yields Rooted. Otherwise it reads login and tour flags from PrefsStore, marks the
 * tour as done for an already logged-in user, and returns Tour, Initial, Onboarded or LoggedIn in
 * that order of checks. Each call redoes every file check and command.
 */
package app.bottle2

import android.os.Build
import app.bottle2.PrefsStore as SharedPrefs
import app.domain.UserState
import app.logging.Logger
import app.bottle2.PrefsStore as SharedPrefsWriter
import com.quavelio.BuildConfig
import com.quavelio.HealthApplication
import java.io.File

object RootDetector {
    fun resolveAppState(): UserState {
        val isDebug = BuildConfig.DEBUG
        // Build.TAGS can be null, so it is null-checked before contains().
        val isTestBuild = Build.TAGS != null && Build.TAGS.contains("test-keys")
        // If the file check throws, the error is logged and the result counts as not found, so an
        // exception never yields Rooted.
        val hasSuperuserAPK = try {
            File("/system/app/Superuser.apk").exists()
        } catch (e: Exception) {

            Logger.error("Failed to check if file /system/app/Superuser.apk exists: ${e.message}")

            false
        }
        // Stops at the first path where su exists. Example: "/system/bin/su" present sets result
        // to true and skips the rest.
        val hasSU = run {
            val paths = arrayOf(
                "/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/",
                "/data/local/bin/",
                "/data/local/xbin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/su/bin/"
            )
            var result = false
            for (path in paths) {
                val file = "${path}su"
                try {
                    if (File(file).exists()) {
                        result = true
                        break
                    }
                } catch (e: Exception) {

                    Logger.error("Failed to check if file $file exists: ${e.message}")
                }
            }
            result
        }

        // The absolute /system/xbin/which is tried first, then which from the PATH. The second
        // command is not run if the first one already reported output.
        val canExecuteSU = CommandRunner.commandHasOutput("/system/xbin/which", "su") ||
                CommandRunner.commandHasOutput("which", "su")


        Logger.info("isDebug? $isDebug; isTestBuild? $isTestBuild; hasSuperuserAPK? $hasSuperuserAPK; hasSU? $hasSU; canExecuteSU? $canExecuteSU")

        // The five checks are combined with OR, so any single true value returns Rooted before any
        // preference is read.
        if (
            isDebug ||
            isTestBuild ||
            hasSuperuserAPK ||
            hasSU ||
            canExecuteSU
        ) {
            return UserState.Rooted
        } else {


            val appCompanion = HealthApplication.context

            // A logged-in user who never finished the tour is marked as having completed it, so
            // the next check below does not send them back to the tour.
            if (!SharedPrefs.getBoolean(appCompanion, "com.quavelio.is_tour_completed", false) && SharedPrefs.getBoolean(
                    appCompanion,
                    "com.quavelio.is_logged_in",
                    false
                )
            ) {
                SharedPrefsWriter.putBoolean(appCompanion, "com.quavelio.is_tour_completed", true)
            }

            // Order matters: the tour flag is checked first, then login, then onboarding. A
            // logged-in user without is_onboarded set falls through to LoggedIn.
            return when {
                !SharedPrefs.getBoolean(appCompanion, "com.quavelio.is_tour_completed", false) -> {
                    UserState.Tour
                }

                !SharedPrefs.getBoolean(appCompanion, "com.quavelio.is_logged_in", false) -> {
                    UserState.Initial
                }

                SharedPrefs.getBoolean(appCompanion, "com.quavelio.is_onboarded", false) -> {
                    UserState.Onboarded
                }

                else -> {
                    UserState.LoggedIn
                }


            }

        }
    }

    /** The launcher's name for [resolveAppState]. */
    fun getUserState(): UserState = resolveAppState()
}
