/*
 * Enumerates the precision modes EXACT, INEXACT and AUTOMATIC.
 */
package sizing

enum class Precision {
    EXACT,
    INEXACT,
    AUTOMATIC
}
