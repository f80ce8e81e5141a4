/*
 * Drops a Boolean result, mapping any value to Unit.
 */
package app.ble

val BooleanToUnit = { _: Boolean -> Unit }
