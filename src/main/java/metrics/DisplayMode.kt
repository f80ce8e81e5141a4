/*
 * Lists two display modes, NUMERIC and TIME, with no further behavior.
 */
package metrics

enum class DisplayMode {
    NUMERIC,

    TIME,
}
