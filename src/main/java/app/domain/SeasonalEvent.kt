/*
 * Seasonal events with numeric codes; NoEvent is 0.
 */
package app.domain

enum class SeasonalEvent(val value: Int) {
    NoEvent(0),
    Ramadan(1)
}
