package app.ble

/**
 * A value with the time (epoch millis) it was set, so setting the same value again still counts
 * as a change.
 */
data class Versioned<T>(val timeStamp: Long, val value: T)
