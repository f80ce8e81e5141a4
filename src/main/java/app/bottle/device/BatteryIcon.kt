package app.bottle.device

import app.bottle2.PrefsStore

/** Whether the dashboard header shows the bottle's battery icon. */
object BatteryIcon {
    /** Shown while a bottle is paired, i.e. a device address is stored. */
    fun shouldShow(): Boolean = PrefsStore.hasDeviceAddress()
}
