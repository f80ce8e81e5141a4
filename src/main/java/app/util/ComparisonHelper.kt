package app.util

/**
 * Null-safe ordering for sort comparators: nulls first, then the values' natural order.
 */
object ComparisonHelper {
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
