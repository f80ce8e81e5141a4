// Stand-in for the Zendesk SDK's logger (com.zendesk.logger.Logger), which no registry here serves.
package com.zendesk.logger

import android.util.Log

/** The Zendesk SDK's log switch: when loggable, the SDK's messages go to logcat. */
object Logger {
    private var loggable: Boolean = false

    @JvmStatic
    fun isLoggable(): Boolean = loggable

    @JvmStatic
    fun setLoggable(loggable: Boolean) {
        this.loggable = loggable
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (loggable) Log.d(tag, message)
    }
}
