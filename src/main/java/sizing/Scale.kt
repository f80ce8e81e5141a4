/*
 * Enumerates the two scale modes FILL and FIT.
 */
package sizing

enum class Scale {
    FILL,
    FIT
}
