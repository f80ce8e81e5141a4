package settings.storage

import app.bottle2.PrefsStore
import com.quavelio.HealthApplication

/** Writes a flag to the app's default shared preferences. */
fun HealthApplication.Companion.writeBoolean(key: String, value: Boolean) =
    PrefsStore.putBoolean(instance(), key, value)
