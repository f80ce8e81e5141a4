/*
 * Keeps the login tokens in plain private shared preferences and also opens an encrypted
 * preference file. saveLoginResponse writes the access token, refresh token and a computed expiry
 * time, and AnalyticsLogger.logTokenExpiry later reads that expiry back. The plain prefs are
 * opened lazily on first use. The encrypted prefs are built once when the object is first touched
 * and stay null if building fails.
 */
package app.bottle2

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.quavelio.HealthApplication
import com.quavelio.data.models.api.LoginResponse

object TokenStore {
    /**
     * Created on first access, so HealthApplication.getInstance() must already be set by then.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        HealthApplication.getInstance().getSharedPreferences("com.quavelio.token", Context.MODE_PRIVATE)
    }

    fun getPrefs(): SharedPreferences = sharedPrefs

    /**
     * Returns an empty string, never null, when no refresh token is stored.
     */
    val refreshToken: String
        get() = getPrefs().getString("com.quavelio.refreshtoken", null) ?: ""

    /**
     * Removes only the plain token prefs. encryptedPrefs is left untouched.
     */
    fun clearPrefs() = getPrefs().edit().clear().apply()

    // A failure while building the master key or creating the prefs leaves encryptedPrefs null
    val encryptedPrefs: SharedPreferences? = try {
        // The inner try covers creating the preference file, and the outer one covers building the
        // master key. Either failure leaves encryptedPrefs null.
        MasterKey.Builder(HealthApplication.getInstance())
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
        .let { masterKey ->
            try {
                EncryptedSharedPreferences.create(
                    HealthApplication.getInstance(),
                    "com.quavelio.tokenencrypted",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                null
            }
        }
    } catch (e: Exception) {
        null
    }


    fun saveLoginResponse(response: LoginResponse) {
        // compute this app side
        val saveCurrTime = System.currentTimeMillis()
        // expire one hour before the server-side expiry
        val expirationInterval = (response.expiresIn!! * 1000) - 3600000
        // All three values go into a single edit and are written together by apply(), which stores
        // them asynchronously.
        getPrefs().edit()
            .putString("com.quavelio.accesstoken", response.accessToken)
            .putString("com.quavelio.refreshtoken", response.refreshToken)
            .putLong("com.quavelio.accesstokenexpirationdate", saveCurrTime + expirationInterval)
            .apply()
    }

    /** The launcher's names: the encrypted store migrated into the plain token prefs. */
    val encryptedPreferences: SharedPreferences? get() = encryptedPrefs

    /**
     * Returns the same instance as getPrefs().
     */
    fun prefs(): SharedPreferences = getPrefs()
}
