/*
 * Reads and writes screen state in the private "obreNiaPref" preferences file: which activity type
 * was last saved, whether its second view was visible, and a manual pause flag.
 */
package app.bottle2

import android.content.Context
import android.content.SharedPreferences

object ObreNiaPrefs {
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)

    fun saveActivityState(context: Context, activityType: String, isSecondViewVisible: Boolean) {
        val editor = getPrefs(context).edit()
        editor.putBoolean("isSecondViewVisible", isSecondViewVisible)
        editor.putString("activityType", activityType)
        // Both keys go into one editor, so apply stores them together; the new values are readable
        // at once, while the disk write finishes in the background.
        editor.apply()
    }

    fun clearManualPause(context: Context) {
        getPrefs(context).edit().putBoolean("activityManuallyPaused", false).apply()
    }
}
