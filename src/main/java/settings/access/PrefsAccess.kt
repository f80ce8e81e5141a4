package settings.access

import app.bottle2.PrefsStore
import com.quavelio.HealthApplication

/** Reads a flag from the app's default shared preferences. */
fun HealthApplication.Companion.readBoolean(key: String, defaultValue: Boolean): Boolean =
    PrefsStore.getBoolean(instance(), key, defaultValue)
