package app.bottle2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.domain.HealthSource
import app.domain.KpiType
import app.domain.UnitSystem
import app.dto.UserDto
import com.google.gson.Gson
import com.quavelio.HealthApplication

/**
 * User and settings values live in the default preferences, under the keys sign-out removes. The
 * encrypted store is opened once, when this object is first used.
 */
object PrefsStore {
    private const val PREFS_NAME_ENCRYPTED = "com.quavelio.prefsencrypted"

    private const val USER = "USER"
    private const val USER_ID = "USER_ID"
    private const val GROUP_ID = "group_id"
    private const val UNIT_SYSTEM = "UNIT_SYSTEM"
    private const val DEVICE_ADDRESS = "DEVICE_ADDRESS"
    private const val HEALTH_TRACKER_TYPE = "HEALTH_TRACKER_TYPE"
    private const val NOTIFICATION_ENABLED = "Notification_Enabled"
    private const val WATER_NOTIFICATION_ENABLED = "Water_Notification_Permission"
    private const val NEVER_SHOW_TRU_SLEEP = "never_show_again_tru_sleep"
    private const val NEVER_SHOW_FITBIT_NUTRITION = "never_show_again_fitbit_nutrition_dialog"
    private const val LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME = "com.quavelio.LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME"
    private const val SCRATCH_CARD_HIDDEN = "scratchCardHidden"
    private const val SCRATCH_CARD_REVEALED = "scratchCardRevealed"
    private const val IS_LOGGED_IN = "com.quavelio.is_logged_in"

    val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(HealthApplication.context)

    /**
     * Null when the key or the store cannot be created, so callers must handle null.
     */
    @JvmField
    val securePrefs: SharedPreferences? = try {
        val masterKey = MasterKey.Builder(HealthApplication.context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            HealthApplication.context,
            PREFS_NAME_ENCRYPTED,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }

    fun saveBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)

    /**
     * Also stores the user's id, read back by getUserId.
     */
    fun setUser(user: UserDto) {
        prefs.edit()
            .putString(USER, Gson().toJson(user))
            .putString(USER_ID, user.id)
            .apply()
    }

    fun getUser(): UserDto? = prefs.getString(USER, null)?.let { Gson().fromJson(it, UserDto::class.java) }

    fun getUserId(): String? = prefs.getString(USER_ID, null)

    fun isAuthenticated(): Boolean = prefs.getBoolean(IS_LOGGED_IN, false)

    /**
     * NONE when nothing, or an unknown name, is stored.
     */
    var healthTrackerType: HealthSource
        get() {
            val name = prefs.getString(HEALTH_TRACKER_TYPE, null)
            return HealthSource.entries.firstOrNull { it.name == name } ?: HealthSource.NONE
        }
        set(value) = prefs.edit().putString(HEALTH_TRACKER_TYPE, value.name).apply()

    fun getEnabledHealthTracker(): HealthSource = healthTrackerType

    /** Function form of [healthTrackerType], as several callers write it. */
    @JvmName("healthTrackerTypeValue")
    fun getHealthTrackerType(): HealthSource = healthTrackerType

    /** The paired bottle's MAC address, or "" when none is stored (the BLE state's "no auto-connect address"). */
    fun getDeviceAddress(): String = prefs.getString(DEVICE_ADDRESS, null) ?: ""

    fun setDeviceAddress(address: String?) {
        prefs.edit().putString(DEVICE_ADDRESS, address).apply()
    }

    /**
     * An empty stored address counts as no address.
     */
    fun hasDeviceAddress(): Boolean = !getDeviceAddress().isNullOrEmpty()

    /**
     * Daily target of the stored user's water KPI, parsed through its string form ("2000.0" gives
     * 2000). No user, no water KPI or an unparsable target gives 0.
     */
    val waterTarget: Int
        get() = getUser()?.kpis?.firstOrNull { it.name == KpiType.water }
            ?.target?.toDoubleOrNull()?.toInt() ?: 0

    /** The stored current leaderboard group id, null when none is stored. */
    var group: String?
        get() = prefs.getString(GROUP_ID, null)
        set(value) = prefs.edit().putString(GROUP_ID, value).apply()

    /** Same stored id as [group]. */
    var groupId: String?
        get() = group
        @JvmName("putGroupId") set(value) {
            group = value
        }

    fun setGroupId(groupId: String) {
        prefs.edit().putString(GROUP_ID, groupId).apply()
    }

    /**
     * METRIC when nothing, or an unknown name, is stored.
     */
    fun getUnitSystem(): UnitSystem {
        val name = prefs.getString(UNIT_SYSTEM, null)
        return UnitSystem.entries.firstOrNull { it.name == name } ?: UnitSystem.METRIC
    }

    fun isNotificationEnabled(): Boolean = prefs.getBoolean(NOTIFICATION_ENABLED, false)

    fun setNotificationEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(NOTIFICATION_ENABLED, enabled).apply()
    }

    fun isWaterNotificationEnabled(): Boolean = prefs.getBoolean(WATER_NOTIFICATION_ENABLED, false)

    @JvmStatic
    fun setWaterNotificationEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(WATER_NOTIFICATION_ENABLED, enabled).apply()
    }

    /** Property form of [setNeverShowTruSleep]. */
    var neverShowTruSleep: Boolean
        get() = prefs.getBoolean(NEVER_SHOW_TRU_SLEEP, false)
        @JvmName("updateNeverShowTruSleep") set(value) = setNeverShowTruSleep(value)

    fun setNeverShowTruSleep(neverShow: Boolean) {
        prefs.edit().putBoolean(NEVER_SHOW_TRU_SLEEP, neverShow).apply()
    }

    /**
     * Removes the "never show again" choice and the last shown time of the Fitbit nutrition dialog.
     */
    fun clearFitbitNutritionPrefs() {
        prefs.edit()
            .remove(NEVER_SHOW_FITBIT_NUTRITION)
            .remove(LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME)
            .apply()
    }

    fun setScratchCardHidden(hidden: Boolean) {
        prefs.edit().putBoolean(SCRATCH_CARD_HIDDEN, hidden).apply()
    }

    fun setScratchCardRevealed(revealed: Boolean) {
        prefs.edit().putBoolean(SCRATCH_CARD_REVEALED, revealed).apply()
    }

    /** Property forms of the getters above, as several callers write them. */
    @get:JvmName("userProperty") @set:JvmName("userPropertySet")
    var user: UserDto?
        get() = getUser()
        set(value) { value?.let { setUser(it) } }

    @get:JvmName("userIdProperty")
    val userId: String? get() = getUserId()

    @get:JvmName("deviceAddressProperty") @set:JvmName("deviceAddressPropertySet")
    var deviceAddress: String?
        get() = getDeviceAddress()
        set(value) = setDeviceAddress(value)

    @get:JvmName("hasDeviceAddressProperty")
    val hasDeviceAddress: Boolean get() = hasDeviceAddress()

    /** The encrypted store under the name the launcher's one-time migration uses. */
    val encryptedPreferences: SharedPreferences? get() = securePrefs

    fun areNotificationsEnabled(): Boolean = isNotificationEnabled()

    /** Reminders are the water reminders, so they follow the water notification setting. */
    fun areRemindersEnabled(): Boolean = isWaterNotificationEnabled()

    /**
     * The phone tracks in the background (bottle beacon sync, reminders) once a bottle is paired,
     * which is what needs exact alarms and background location.
     */
    fun isPhoneTrackingEnabled(): Boolean = hasDeviceAddress()

    /** JWT for the support identity; null gives an anonymous identity. */
    fun getZendeskToken(): String? = prefs.getString(ZENDESK_TOKEN, null)

    /** Stores the active health tracker by its source or name; an unknown or empty one is NONE. */
    fun setActiveTracker(tracker: String) {
        healthTrackerType = HealthSource.entries.firstOrNull {
            it.source.equals(tracker, ignoreCase = true) || it.name.equals(tracker, ignoreCase = true)
        } ?: HealthSource.NONE
    }

    /** Records the running version as the last one seen, once update handling has run. */
    fun onAppUpdated() {
        prefs.edit().putString(APP_VERSION, CURRENT_APP_VERSION).apply()
    }

    private const val ZENDESK_TOKEN = "com.quavelio.zendesk_token"
    private const val APP_VERSION = "APP_VERSION"
    private const val CURRENT_APP_VERSION = "4.9.2"
}
