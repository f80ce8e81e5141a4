package com.quavelio.ble.oad

/**
 * Ends a firmware transfer that was cancelled on purpose (by the user or by leaving the screen),
 * as opposed to one that failed.
 */
class OtaCancelledException(message: String = "OTA update cancelled") : Exception(message)
