package app.resource

/**
 * Generic representation of some data with associated timestamp.
 */
data class Version<T>(val value : T, val timeStamp : Long) {
}
