/*
 * The two measurement systems, metric and imperial.
 */
package app.domain

enum class UnitSystem {
    METRIC, IMPERIAL
}
