/*
 * Keeps bottle sync state in app-private SharedPreferences: the bottle's last cumulative water
 * total, the last save time and a stored password pair, with an optional encrypted store beside
 * it. A new total must go through calculateDelta before saveCumulative stores it, because the
 * delta is measured from the stored total. The plain store opens on first use of prefs. The
 * encrypted store opens when the object is first touched.
 */
package app.bottle2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.formatDateTime
import app.util.asJsonObject as fromJson
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ble.utils.PasswordPair
import java.util.Date
import timber.log.Timber

object BottlePrefs {
    private const val PREFS_NAME = "com.quavelio.bottle"
    private const val PREFS_NAME_ENCRYPTED = "com.quavelio.bottleencrypted"

    private const val LAST_RECORDED_WATER_QUANTITY = "LAST_RECORDED_WATER_QUANTITY"
    private const val LAST_TIMESTAMP_TIME = "LAST_TIMESTAMP_TIME"
    private const val PASSWORD = "PASSWORD"

    val prefsLazy = lazy {
        HealthApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    val encryptedPrefs: SharedPreferences?

    init {
        // Any exception while building the master key or opening the encrypted store leaves
        // encryptedPrefs null, so callers must handle null.
        encryptedPrefs = try {
            val masterKey = MasterKey.Builder(HealthApplication.instance)
                .apply { setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }
                .build()
            EncryptedSharedPreferences.create(
                HealthApplication.instance,
                PREFS_NAME_ENCRYPTED,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } catch (e: Exception) { // Catching exception incase of encrypting failure
            null
        }
    }

    /**
     * Clears only the plain store, so values in encryptedPrefs are kept.
     */
    fun resetData() {
        Timber.d("D/BLE Resetting bottle data")
        prefs.edit().clear().apply()
    }

    val prefs: SharedPreferences
        get() = prefsLazy.value

    fun saveCumulative(cumulative: Int) {
        Timber.d("D/BLE Saving cumulative value $cumulative mL")
        logLogic(HealthApplication.instance, "Saved last recorded water $cumulative mL", AnalyticsFeature.BLE)
        prefs.edit()
            .putInt(LAST_RECORDED_WATER_QUANTITY, cumulative)
            .apply()
    }

    fun calculateDelta(cumulative: Int): Int {
        // With nothing saved the baseline is 0, so the first reading counts in full.
        val lastSavedCumulative = prefs.getInt(LAST_RECORDED_WATER_QUANTITY, 0)
        logLogic(HealthApplication.instance, "Retrieved saved last recorded water $lastSavedCumulative mL", AnalyticsFeature.BLE)
        var delta = (cumulative - lastSavedCumulative)
        // A total below the baseline is counted from zero: 200 after a saved 500 gives 200.
        // Otherwise the difference is used, so 750 after 500 gives 250.
        if (delta < 0) delta = cumulative
        Timber.d("D/BLE Current: $cumulative mL, Last saved: $lastSavedCumulative mL ~> Calculated: $delta mL")
        return delta
    }

    fun saveTimestamp() {
        val date = DateUtils2.now()
        Timber.d("D/BLE Updating water timestamp time $date")
        logLogic(HealthApplication.instance, "Saved last timestamp time ${date.formatDateTime()}", AnalyticsFeature.BLE)
        prefs.edit()
            .putLong(LAST_TIMESTAMP_TIME, date.time)
            .apply()
    }

    fun getBottleLabel(deviceName: String?): String {
        // Uses the second dash-separated part of the name, e.g. 4821 from X-4821-B. A null name,
        // or one without a dash, yields an empty string.
        return app.resource.getStringFormatted(R.string.quavelio_swb, deviceName?.split("-")?.getOrNull(1) ?: "")
    }

    fun getLastTimestamp(): Date? {
        val time = prefs.getLong(LAST_TIMESTAMP_TIME, 0)
        // A stored 0 means no timestamp was ever saved, so it reads as null.
        val date = if (time == 0L) null else Date(time)
        date?.let {
            logLogic(HealthApplication.instance, "Retrieved saved last timestamp time ${it.formatDateTime()}", AnalyticsFeature.BLE)
        }
        return date
    }

    fun getPassword(): PasswordPair {
        val pwd = prefs.getString(PASSWORD, null)
        // A missing value, or one that parses to null, falls back to a default PasswordPair().
        return if (pwd != null) pwd.fromJson(PasswordPair::class.java) ?: PasswordPair() else PasswordPair()
    }

    /** The launcher's names: the encrypted store migrated into [prefs], and its reset. */
    val encryptedPreferences: SharedPreferences? get() = encryptedPrefs

    fun prefs(): SharedPreferences = prefs
    /**
     * The JvmName keeps this function from clashing with the getPrefs getter that the JVM
     * generates for the prefs property.
     */
    @JvmName("prefsStore") fun getPrefs(): SharedPreferences = prefs

    fun clear() = resetData()
}
