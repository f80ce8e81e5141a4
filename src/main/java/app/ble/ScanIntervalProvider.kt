/*
 * Returns 30 for either flag value; the argument is ignored.
 */
package app.ble

object ScanIntervalProvider : (Boolean) -> Long {
    override fun invoke(isDelayed: Boolean): Long = 30
}
