package logging

import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.logging.logUserInteraction
import kotlinx.coroutines.CoroutineScope

/** Object-style access to the app.logging helpers. */
object FlowLogger {
    /** A logic step of a flow. */
    fun log(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) =
        logLogic(scope, message, *features)

    /** Something shown to or done by the user. */
    fun logEvent(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) =
        logUserInteraction(scope, message, *features)
}
