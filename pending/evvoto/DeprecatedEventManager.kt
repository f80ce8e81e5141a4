/*
 * Filters app events against deprecation data read from the app settings JSON. loadEvvoTo rebuilds
 * two shared collections from that JSON: the event names flagged as deprecated, and a per-event
 * list of deprecated parameter names. Only after a load finishes does removeEvvoTo strip flagged
 * names from a caller's list. Both entry points return early while CrashShield marks this object
 * as crashing, and hand throwables to it.
 */
package evvoto

import app.crash.CrashShield
import app.events.AppEvent
import app.facebook.JsonUtils
import app.facebook.SettingsManager
import app.sdk.SdkConfig
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventManager {

    /**
     * One entry per settings key not flagged as deprecated, holding its deprecated_param names, or
     * an empty list when that key is absent.
     */
    private val events: MutableList<DeprecatedEvent> = ArrayList()
    private val deprecatedEventNames: HashSet<String> = HashSet()
    /**
     * Stays false until a load with a non-empty settings string finishes, so removeEvvoTo does
     * nothing before then; nothing shown resets it.
     */
    private var enabled = false

    @JvmStatic
    fun removeEvvoTo(events: ArrayList<AppEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val eventIterator = events.iterator()
            while (eventIterator.hasNext()) {
                val event = eventIterator.next()
                if (deprecatedEventNames.contains(event.eventName)) {
                    eventIterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(DeprecatedEventManager::class.java, th)
        }
    }

    @Synchronized
    fun loadEvvoTo() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val appSettings = SettingsManager.queryAppSettings(SdkConfig.getApplicationId(), false) ?: return
            val eventsJSONString = appSettings.rawJson
            if (eventsJSONString != null && eventsJSONString.isNotEmpty()) {
                val eventsJSON = JSONObject(eventsJSONString)
                // Both the param entries and the deprecated names from earlier loads are cleared.
                events.clear()
                deprecatedEventNames.clear()
                val keys = eventsJSON.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    // getJSONObject throws when a value is not an object. The Exception catch then
                    // swallows it, leaving the collections partly rebuilt and enabled unchanged.
                    val event: JSONObject? = eventsJSON.getJSONObject(eventName)
                    if (event != null) {
                        // A missing flag reads as false. Flagged events get no param entry.
                        if (event.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(eventName)
                            continue
                        }
                        val array: JSONArray? = event.optJSONArray("deprecated_param")
                        val params: MutableList<String> = ArrayList()
                        val deprecatedEvent = DeprecatedEvent().apply {
                            name = eventName
                            this.params = params
                        }
                        array?.let {
                            deprecatedEvent.params = JsonUtils.jsonArrayToStringList(it)
                        }
                        events.add(deprecatedEvent)
                    }
                }
                // Removal uses the names from here on.
                enabled = true
            }
        } catch (e: Exception) {
            // malformed settings are ignored
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }

    /**
     * Holder for one event name and its deprecated parameter names.
     */
    private class DeprecatedEvent {

        lateinit var name: String
        lateinit var params: List<String>
    }
}
