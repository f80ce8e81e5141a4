/*
 * Each wrapper fixes one LogLevel and forwards the scope, message and features to LogManager.log
 * unchanged. The one-feature overloads exist for named-argument callers, and the receiver forms
 * use this as the scope. All of them return immediately, and the write happens later in the given
 * scope.
 */
package app.logging

import kotlinx.coroutines.CoroutineScope

/**
 * The * spread hands the received array on as LogManager.log's vararg.
 */
fun logApiCall(scope: CoroutineScope, message: String, vararg features: AnalyticsFeature) {
    LogManager.log(scope, LogLevel.ApiCall, message, *features)
}

/** The one-feature form, for callers that name the arguments. */
fun logApiCall(scope: CoroutineScope, msg: String, feature: AnalyticsFeature) {
    // With a single positional feature, Kotlin prefers this non-vararg form over the vararg one;
    // both write the same single tag.
    LogManager.log(scope, LogLevel.ApiCall, msg, feature)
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

/** The one-feature form, for callers that name the arguments. */
fun logUserInteraction(coroutineScope: CoroutineScope, message: String, event: AnalyticsFeature) {
    // The parameter names coroutineScope and event let named-argument calls reach this form; the
    // logged line matches the vararg version.
    LogManager.log(coroutineScope, LogLevel.UserInteraction, message, event)
}

/** Receiver forms of the wrappers above: the write runs in this scope. */
@JvmName("logApiCallIn")
fun CoroutineScope.logApiCall(message: String, vararg features: AnalyticsFeature) =
    logApiCall(this, message, *features)

/**
 * JvmName is needed because each receiver form would otherwise compile to the same static JVM
 * signature as the top-level function it wraps.
 */
@JvmName("logErrorIn")
fun CoroutineScope.logError(message: String, vararg features: AnalyticsFeature) =
    logError(this, message, *features)

@JvmName("logLogicIn")
fun CoroutineScope.logLogic(message: String, vararg features: AnalyticsFeature) =
    logLogic(this, message, *features)

/**
 * Because it passes a spread array, this resolves to the vararg logUserInteraction, not the
 * one-feature overload.
 */
@JvmName("logUserInteractionIn")
fun CoroutineScope.logUserInteraction(message: String, vararg features: AnalyticsFeature) =
    logUserInteraction(this, message, *features)
