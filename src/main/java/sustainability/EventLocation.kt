/*
 * Holds an event's coordinates and radius, all defaulting to zero.
 */
package sustainability

data class EventLocation(
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val radius: Int = 0,
)
