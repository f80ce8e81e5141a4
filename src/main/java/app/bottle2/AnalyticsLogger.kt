package app.bottle2

import android.os.Bundle
import app.logging.Logger
import app.util.posixLocale
import app.util.sanitize
import app.util.truncate
import com.quavelio.HealthApplication
import java.text.SimpleDateFormat
import java.util.Date

object AnalyticsLogger {

    fun logEvent(params: Map<String, String> = mapOf(), eventName: String) {

        // Firebase Analytics caps event names at 40 characters.
        val finalEventName = "$eventName"
            .sanitize()
            .truncate(40)

        val bundle = Bundle()

        bundle.putString(
            "build_version",
            "4.9.2",
        )

        val userId: String? = PrefsStore.getUserId()
        userId?.let {
            bundle.putString("userId", it)
        }


        if (params.isNotEmpty()) {
            for ((key, value) in params) {
                val trimmedKey = key.sanitize().truncate(40)
                // Keys are sanitised and capped at 40 characters, values at 100. A param named
                // "userId" or "build_version" overwrites the values set above.
                bundle.putString(trimmedKey, value.truncate(100).lowercase())
            }
        }

        Logger.debug("Logging event \"$finalEventName\"")

        HealthApplication.firebaseAnalytics.logEvent(finalEventName, bundle)

    }

    /** The event name first, as several callers write it. */
    fun logEvent(eventName: String, params: Map<String, String> = mapOf()) = logEvent(params, eventName)

    /** Parameters of any type, sent as their string form. */
    @JvmName("logEventValues")
    fun logEvent(eventName: String, params: Map<String, Any>) = logEvent(params.mapValues { it.value.toString() }, eventName)

    /**
     * Logs the event with the default parameters (build version, user id) plus [params].
     * [adjustSdkEventToken] names the event for an attribution SDK the app does not ship; it is not sent.
     */
    fun logEventWithDefaults(
        eventName: String,
        params: Map<String, String> = mapOf(),
        @Suppress("UNUSED_PARAMETER") adjustSdkEventToken: String? = null,
    ) = logEvent(params, eventName)

    /**
     * [adjustToken] / [token] name the event's ad-attribution token (AnalyticsEvent.adjustSdkEventToken);
     * no attribution SDK is wired in, so only the analytics event is logged.
     */
    fun logEvent(eventName: String, adjustToken: String?) = logEvent(mapOf(), eventName)

    fun logEventWithDefaults(title: String, token: String?) = logEvent(mapOf(), title)

    internal fun logTokenExpiry() {
        val expToken = TokenStore.getPrefs().getLong("com.quavelio.accesstokenexpirationdate", 0L)

        // A missing expiry (0) logs the current time instead.
        val date = if (expToken > 0L) Date(expToken) else DateUtils2.instance.now()

        val dateformat = SimpleDateFormat("yyyyMMddHHmmss", posixLocale)
        val expTokenString = dateformat.format(date)

        Logger.debug("Token Expiry Date = $expTokenString")
        logEvent(mapOf("date" to expTokenString), "refresh token")
    }

}
