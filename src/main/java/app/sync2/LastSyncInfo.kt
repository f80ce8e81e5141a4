/*
 * Reads the stored time of the last successful sync to build a label and a recency check. Both
 * methods read the same preference key. A stored 0, which is also the default, means no sync has
 * been recorded.
 */
package app.sync2

import androidx.preference.PreferenceManager
import app.bottle2.DateUtils2
import app.resource.getString as getString2
import com.quavelio.HealthApplication
import com.quavelio.R
import app.logging.Logger
import java.util.Date

object LastSyncInfo {

    fun getLastSyncedLabel(): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
        val lastSyncDate = prefs.getLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0).takeIf { it != 0L }?.let { Date(it) }
        return if (lastSyncDate != null) {
            // The date is formatted with the localized sync format and then placed into the "last
            // synced on" string. Without a sync, the result is an empty string.
            val formattedDate = DateUtils2.formatDateLocalized(lastSyncDate, getString2(R.string.sync_format))
            HealthApplication.instance.getString(R.string.last_synced_on, formattedDate)
        } else ""
    }

    fun isSyncedWithinPeriod(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
        val lastSyncDate = prefs.getLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0).takeIf { it != 0L }?.let { Date(it) }
        Logger.debug("Last successful sync date: $lastSyncDate")
        var result = false
        lastSyncDate?.let { date ->
            DateUtils2.secondsSince(date).let { timeDifference ->
                result = timeDifference < 15 * 60.toLong()
            }
            Logger.debug("syncedWithinPeriod? $result")
        }
        // This stays false when no sync has been recorded.
        return result
    }
}
