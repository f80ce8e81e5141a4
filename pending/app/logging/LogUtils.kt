package app.logging

import kotlinx.coroutines.CoroutineScope

/**
 * These wrappers only fix the level. The write runs on IO in the given scope, so each call returns
 * before the line is on disk.
 */
fun logApiCall(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) {
    LogManager.log(scope, LogLevel.ApiCall, message, *features)
}

fun logError(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) {
    LogManager.log(scope, LogLevel.Error, message, *features)
}

fun logLogic(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) {
    LogManager.log(scope, LogLevel.Logic, message, *features)
}

fun logUserInteraction(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) {
    LogManager.log(scope, LogLevel.UserInteraction, message, *features)
}
