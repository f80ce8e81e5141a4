/*
 * Declares an empty singleton object with no members.
 */
package app.ble

object DeviceConstants
