/*
 * Turns the BLE client's state stream into water-intake sync events for a listener, and keeps the
 * bottle's sync bookkeeping in shared preferences. Lifecycle callbacks drive it: onStart
 * subscribes to several projections of one state observable, and onStop disposes them and clears
 * buffered data. While a transfer runs, offset timestamps are buffered. When the transfer finishes
 * with a cumulative value, they become dated BottleData items relative to the saved anchor time
 * and are handed on as SyncEventsBody items. The caller then reports the outcome: onSyncSucceeded
 * stores the last synced date, battery and reminder state, while onSyncFailed only drops the
 * buffered data.
 */
package app.ble2

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ble.BleClient
import app.ble.BleEvent
import app.ble.BleState
import app.bottle.BottleData
import app.bottle.BottleDataStringifier
import app.bottle.BottleDateComparator
import app.bottle.OffsetCumulative
import app.bottle.OffsetIndexOrder
import app.bottle2.BottlePrefs
import app.bottle2.DateUtils2 as DateUtils
import app.bottle2.PrefsStore
import app.bottle2.PrefsStore as PrefsHelper
import app.domain.BatteryLevel
import app.domain.KpiType
import app.dto.WearableDeviceInfo
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.addToDate
import app.util.formatDateTime
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ble.calculation.UnconfirmedCumulative
import com.quavelio.data.models.api.SyncEventsBody
import network.HealthRepository
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.Logger
import notification.ReminderNotifications
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import reminders.ReminderScheduler
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Observes a LifecycleOwner; its fields hold the data of one transfer between the
 * finished-transfer subscription, which fills them, and saveSyncState or clearData, which consume
 * and reset them.
 */
class BottleSyncPresenter(
    private val context: Context,
    private val listener: BottleSyncListener
) : DefaultLifecycleObserver, DIAware, CoroutineScope {
    /**
     * The DI container is looked up from the given context, and healthRepository is resolved
     * lazily from it.
     */
    override val di: DI by closestDI { context }
    /**
     * Coroutines started with launch run in MainScope's context, which uses the main dispatcher.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    private val healthRepository: HealthRepository by instance()

    private val notifier = ReminderNotifications(context)
    /**
     * Every subscription made in subscribeToBle is kept here so unsubscribeFromBle can dispose of
     * all of them at once.
     */
    private val subscriptions : ArrayList<Disposable> = ArrayList()
    /**
     * Raw offset timestamps appended while reading, possibly with repeated indices; they are only
     * interpreted once the transfer finishes.
     */
    private val timestamps : ArrayList<OffsetCumulative> = ArrayList()
    /**
     * The cumulative value of the last finished transfer; it stays null until one is processed,
     * which makes saveSyncState skip saving it.
     */
    private var cumulativeMl: Int? = null
    /**
     * The latest connection snapshot; because the stream is filtered on isConnected alone, its
     * battery level is the one seen when the connection flag last changed.
     */
    private var bottleState : WearableDeviceInfo? = null
    /**
     * Items ready for syncing; it is replaced, not appended to, when timestamps were read.
     */
    private var bottleDataList: MutableList<BottleData> = ArrayList()

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        subscribeToBle()
    }

    override fun onResume(owner: LifecycleOwner) {}

    /** A finished sync keeps what was read as synced; a failed one drops it, to be read again. */
    fun onSyncSucceeded() = saveSyncState()
    fun onSyncFailed() = clearData()

    /**
     * Called when a transfer starts, at the end of every saveSyncState, on failure and on
     * unsubscribe, so items from one reading never carry into the next.
     */
    fun clearData() {
        Logger.d("Clearing data")
        timestamps.clear()
        bottleDataList.clear()
        cumulativeMl = null
    }

    /*
     * Saves the date of the latest read data and, while the bottle is connected, the cumulative value,
     * the battery level and the reminder state. The read data is cleared afterwards.
     */
    fun saveSyncState() {
        // The date of the item with the highest index, not the latest date, becomes
        // LAST_TIMESTAMP_TIME; nothing is stored when no data was read.
        val lastSyncDate: Date? = bottleDataList.maxByOrNull { it.index }?.date
        if (lastSyncDate != null) {
            Logger.d("D/BLE Updating last timestamp time $lastSyncDate")
            logLogic(HealthApplication.holder, "Saved last timestamp time ${formatDateTime(lastSyncDate)}", AnalyticsFeature.BLE)
            BottlePrefs.getPrefs().edit().putLong("LAST_TIMESTAMP_TIME", lastSyncDate.time).apply()
        }

        // Without a saved anchor time the connected branch below runs even if nothing was read;
        // once an anchor exists, at least one read item is also required.
        val hasAnchorTime = BottlePrefs.getPrefs().contains("ANCHOR_TIME")

        // only update last known values while the bottle is connected
        if (bottleState?.isConnected == true && (bottleDataList.isNotEmpty() || !hasAnchorTime)) {
            cumulativeMl?.let {
                BottlePrefs.saveCumulative(it)
            }
            // Entries awaiting confirmation are discarded here as an empty JSON array, since the
            // data that produced them has now synced.
            BottlePrefs.getPrefs().edit().putString("UNCONFIRMED_CUMULATIVE", "[]").apply()

            bottleState?.let {
                //Show status notification if battery is low
                val lastNotification = Date(BottlePrefs.getPrefs().getLong("LAST_STATUS_NOTIFICATION", 0))

                //Show at most one notification per day
                val oneDayInSeconds = 24*60*60
                // An unset value reads as 0, so the epoch date always passes the 86400-second
                // check and the first low reading can notify.
                val sufficientTimeSinceLastNotification = DateUtils.secondsSince(lastNotification) >= oneDayInSeconds
                Logger.d("Last notification received on $lastNotification")
                Logger.d("Show status notification? $sufficientTimeSinceLastNotification")

                val currentLevel: BatteryLevel = BatteryLevel.forLevel(it.batteryLevel)
                // A level never stored counts as 100, which keeps the first comparison from
                // reporting a change to LOW unless the current level maps there.
                val lastKnownLevel = BatteryLevel.forLevel(BottlePrefs.getPrefs().getInt("BATTERY_LEVEL", 100))
                val isBatteryLow = currentLevel == BatteryLevel.LOW
                val levelChanged = currentLevel != lastKnownLevel
                Logger.d("Is battery low? $isBatteryLow")
                Logger.d("Is battery level changed? $levelChanged")

                // A LOW reading notifies when a day has passed, or earlier if the stored level
                // mapped to a different BatteryLevel; LOW seen 3 hours after a LOW notification
                // stays silent.
                if (isBatteryLow && (sufficientTimeSinceLastNotification || levelChanged)) {
                    val logMessage = "Triggered low battery level notification. (last on $lastNotification)"
                    logLogic(this, logMessage, AnalyticsFeature.Notification)
                    logLogic(this, "Battery level changed? $levelChanged", AnalyticsFeature.Notification)

                    val title = context.getString(R.string.bottle_status_notification_title)
                    val text = context.getString(R.string.bottle_status_notification_text)
                    notifier.showNotification(1001, title, text)
                    BottlePrefs.getPrefs().edit().putLong("LAST_STATUS_NOTIFICATION", System.currentTimeMillis()).apply()
                }
                // Stored whether or not a notification fired, so the next sync compares against
                // this reading.
                BottlePrefs.getPrefs().edit().putInt("BATTERY_LEVEL", it.batteryLevel).apply()
            }

            // Reminders are scheduled only when the onboarded flag and the water notification
            // setting are both true; any other combination cancels them.
            if (PrefsHelper.getBoolean(HealthApplication.holder, "com.quavelio.is_onboarded", false)) {
                if (PrefsStore.isWaterNotificationEnabled()) {
                    Logger.d("Scheduling next reminder")
                    ReminderScheduler.scheduleDefaultReminder(context)
                } else {
                    Logger.w("Removing reminders")
                    ReminderScheduler.cancelReminder(context)
                }
            } else {
                Logger.w("Removing reminders")
                ReminderScheduler.cancelReminder(context)
            }
            // The reset event is only pushed inside the connected branch, after the prefs above
            // have been written.
            BleClient.pushEvent(BleEvent.ResetTimestamp(BleState.TransferState.resetTimestamp))
        }
        clearData()
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        unsubscribeFromBle()
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Each call adds six subscriptions to the list, so calling it again without unsubscribeFromBle
     * would process every state emission twice.
     */
    fun subscribeToBle() {
        Logger.d("Subscribing to BLE")

        val state = BleClient.getStateObservable()

        subscriptions += state.flatMap { ble ->
            if (ble.connectionState == BleState.ConnectionState.connected && ble.measurementDevice != null && ble.authState == BleState.AuthState.authorized) {
                // Only a connected, authorized state with a device becomes a connected snapshot;
                // firmware like "fw:1.5" yields 1.5, while a version without a colon or with a
                // non-numeric second part yields null.
                Observable.just(
                    WearableDeviceInfo(
                        true,
                        ble.measurementDevice!!.device.name,
                        ble.measurementDevice!!.device.macAddress,
                        ble.measurementDevice!!.firmwareVersion.split(":")?.getOrNull(1)?.toFloatOrNull(),
                        ble.measurementDevice!!.hardwareVersion,
                        ble.measurementDevice!!.batteryLevel
                    )
                )
            } else {
                Observable.just(WearableDeviceInfo())
            }
        }.distinctUntilChanged {
            // Emissions pass only when isConnected flips, so battery or name changes during one
            // connection do not reach the listener.
            it.isConnected
        }.subscribe {
            Logger.d("Bottle status: $it")
            bottleState = it
            listener.onBottleStateChanged(it)
        }

        subscriptions += state.flatMap {
            if (it.transferState == BleState.TransferState.started) {
                Observable.just(true)
            } else {
                Observable.just(false)
            }
        }.distinctUntilChanged().subscribe {
            // Only the false-to-true edge of a started transfer clears data, discarding anything
            // left over from a previous reading.
            if (it) {
                Logger.d("Started reading from bottle")
                clearData()
            }
        }

        subscriptions += state.flatMap {
            if (it.isScanning.value && it.scanRetries > 0) {
                Observable.just(it.scanRetries)
            } else {
                Observable.empty()
            }
        }.distinctUntilChanged().subscribe {
            Logger.d("Scan retry count: $it")
            // Counts are deduplicated, so the listener is told once per distinct count, and only
            // when the count reaches exactly 1.
            if (it == 1) {
                listener.onClearedChanged(true)
            }
        }

        subscriptions += state.flatMap {
            if (it.isReading && it.timestamps.isNotEmpty()) {
                Observable.just(it.timestamps)
            } else {
                Observable.empty()
            }
        }.subscribe {
            Logger.d("Reading timestamp $it")
            // Emitted lists are appended without checks; repeated indices are removed later when
            // the transfer finishes.
            timestamps.addAll(it)
        }


        // The first emission always passes distinctUntilChanged, so the listener receives the
        // initial cleared flag, and every change after it.
        subscriptions += state.distinctUntilChanged {
            it.isTSCleared
        }.subscribe {
            Logger.d("TS cleared? ${it.isTSCleared}")
            if (it.isTSCleared) {
                Logger.d("D/BLE Updating anchor time")
                val anchorTime = DateUtils.now()
                logLogic(HealthApplication.holder, "Saved anchor time ${formatDateTime(anchorTime)}", AnalyticsFeature.BLE)
                // A fresh anchor is taken whenever the flag turns true; later offsets are measured
                // in minutes from this moment.
                BottlePrefs.getPrefs().edit().putLong("ANCHOR_TIME", anchorTime.time).apply()
            }
            listener.onClearedChanged(it.isTSCleared)
        }

        subscriptions += state.flatMap {
            val consumedMl = it.consumedMl
            if (!it.isReading && it.transferState == BleState.TransferState.finished && consumedMl != null) {
                Observable.just(consumedMl)
            } else {
                Observable.empty()
            }
        }.subscribe {
            logLogic(this, "Read cumulative value $it mL", AnalyticsFeature.BLE)
            // The delta is computed once per finished value and later split between timestamped
            // items and the remainder.
            val delta = BottlePrefs.calculateDelta(it)
            val dateUtils = DateUtils
            // Without timestamps the whole delta becomes one cumulative item dated now, appended
            // to any items still buffered.
            if (timestamps.isEmpty()) {
                Logger.d("No timestamps read, adding new cumulative value")
                bottleDataList.add(BottleData(date = dateUtils.now(), waterQty = delta, isCumulative = true))
            } else {
                Logger.d("Filling timestamp data")
                var bottleDataListFilled: MutableList<BottleData> = ArrayList()

                //Retrieve last bottle anchor if available
                val anchorTimeMillis = BottlePrefs.getPrefs().getLong("ANCHOR_TIME", 0L)
                // A stored 0 is treated as no anchor; in that case the filled list stays empty and
                // still replaces bottleDataList below.
                val anchorTime = if (anchorTimeMillis != 0L) Date(anchorTimeMillis) else null
                anchorTime?.let {
                    logLogic(HealthApplication.holder, "Retrieved saved anchor time ${formatDateTime(anchorTime)}", AnalyticsFeature.BLE)
                }

                anchorTime?.let { anchor ->
                    val distinctTimestamps : ArrayList<OffsetCumulative> = ArrayList()
                    // The first occurrence of each index wins; later duplicates are dropped before
                    // sorting.
                    timestamps.forEach { ts ->
                        if (distinctTimestamps.firstOrNull { it.index == ts.index } == null) {
                            distinctTimestamps.add(ts)
                        }
                    }

                    //The deltas of the cumulative measurements can only be computed when the timestamps are sorted
                    val timestampsSorted = distinctTimestamps.sortedWith(OffsetIndexOrder())
                    // Timestamps dated at or before this date are skipped, so values already
                    // synced are not sent again.
                    val lastSyncDate = BottlePrefs.getLastTimestamp()
                    Logger.d("Last timestamp date on $lastSyncDate")

                    timestampsSorted.forEachIndexed { index, timestamp ->
                        //If it is not the first timestamp, the delta is taken from the previous cumulative
                        val currentCumulativeValue = if (index > 0) {
                            // Sorted cumulatives of 100, 250 and 400 give 150 and 250 minus 100,
                            // so 150 each for the second and third items; the first uses
                            // calculateDelta instead.
                            timestamp.cumulative - timestampsSorted[index - 1].cumulative
                        } else {
                            BottlePrefs.calculateDelta(timestamp.cumulative)
                        }

                        // Offsets start at 1 for the anchor minute: offset 1 maps to the anchor
                        // itself, offset 5 to four minutes later, and 0 is clamped to the anchor.
                        val timestampOffset = max(0, timestamp.offset - 1)
                        var timestampDate = Date(anchor.time)
                        addToDate(timestampDate, Calendar.MINUTE, timestampOffset)

                        if (lastSyncDate == null || lastSyncDate.before(timestampDate)) {
                            val bottleData =
                                BottleData(index, timestampDate, currentCumulativeValue)
                            bottleDataListFilled.add(bottleData)
                        }
                    }

                    //Add the part of the cumulative that is not covered by the timestamps
                    val sumOfTimestamps = bottleDataListFilled.fold(0) { x,y -> x + y.waterQty }
                    // A delta of 500 with timestamped items summing to 450 adds a 50 mL cumulative
                    // item dated now; a zero or negative remainder adds nothing.
                    val missingCumulative = delta - sumOfTimestamps
                    if (missingCumulative > 0) {
                        Logger.d("Adding new timestamp for the bottle cumulative of $missingCumulative mL")
                        // The index is the count of raw timestamps, duplicates included, not the
                        // count of items kept.
                        val idx = timestamps.size
                        val bottleData = BottleData(idx, Date(), missingCumulative, isCumulative = true)
                        logLogic(HealthApplication.holder, "Added additional timestamps set to now: $bottleData", AnalyticsFeature.BLE)

                        bottleDataListFilled.add(bottleData)
                    }

                    val logString = bottleDataListFilled.joinToString(transform = BottleDataStringifier)

                    logLogic(HealthApplication.holder, "Read timestamps $logString", AnalyticsFeature.BLE)

                    // Sorting by date places the now-dated remainder after the anchored items.
                    bottleDataListFilled = bottleDataListFilled.sortedWith(BottleDateComparator()).toMutableList()
                }
                // This runs whether or not an anchor existed, dropping any earlier buffered items.
                bottleDataList = bottleDataListFilled
            }

            val updatedData = bottleDataList

            // Empty objects are removed from the stored text before parsing; unparseable JSON
            // yields an empty list, and null array entries are filtered out.
            val storedJson = BottlePrefs.getPrefs().getString("UNCONFIRMED_CUMULATIVE", null)
            //Remove empty objects from the stored value
            val unconfirmedCumulative = storedJson?.replace("{}", "")?.let {
                try {
                    Gson().fromJson(it, Array<UnconfirmedCumulative>::class.java).toMutableList()
                } catch (e: JsonSyntaxException) {
                    Logger.d(e.stackTraceToString())
                    ArrayList()
                }.filterNotNull()
            } ?: emptyList()
            Logger.d("Saved UC: $unconfirmedCumulative")

            //Replace the dates with the server sync dates of the matching unconfirmed cumulative items
            updatedData.forEachIndexed { index, bottleData ->
                unconfirmedCumulative.forEach { cumulative ->
                    if (cumulative.precedingDate == null) {
                        // An entry with no preceding date replaces the first item's date with its
                        // server sync date.
                        if (index == 0) bottleData.date = cumulative.serverSyncDate
                    } else if (cumulative.precedingDate == bottleData.date) {
                        // An entry whose preceding date equals this item's date redates the
                        // following item; dates changed earlier in this loop take part in later
                        // matches.
                        updatedData.getOrNull(index + 1)?.date = cumulative.serverSyncDate
                    }
                }
            }

            logLogic(HealthApplication.holder, "Unconfirmed cumulative before: $unconfirmedCumulative", AnalyticsFeature.BLE)
            // Existing entries are kept, and each cumulative item adds one more pairing the
            // previous item's date, or null for the first item, with its own date.
            val newUnconfirmedCumulative = unconfirmedCumulative.toMutableSet()
            updatedData.forEachIndexed { index, bottleData ->
                if (bottleData.isCumulative) {
                    val previousBottle = updatedData.getOrNull(index - 1)
                    val previousDate: Date? = previousBottle?.date
                    newUnconfirmedCumulative.add(
                        UnconfirmedCumulative(previousDate, bottleData.date ?: dateUtils.now())
                    )
                }
            }
            logLogic(HealthApplication.holder, "Unconfirmed cumulative after: $newUnconfirmedCumulative", AnalyticsFeature.BLE)
            Logger.d("New UC: $newUnconfirmedCumulative")
            Logger.d("Updated data: $updatedData")

            val newCumulative = newUnconfirmedCumulative.toList()
            val jsonValue = Gson().toJson(newCumulative.toTypedArray())
            // The combined list is written back, so it persists until saveSyncState resets it or a
            // later transfer extends it.
            BottlePrefs.getPrefs().edit().putString("UNCONFIRMED_CUMULATIVE", jsonValue).apply()

            // Stored only now, after all items are built, for saveSyncState to save on success.
            cumulativeMl = it

            val kpiId = healthRepository.kpiIdFor(KpiType.water)
            val hasRecordedWater = BottlePrefs.getPrefs().contains("LAST_RECORDED_WATER_QUANTITY")
            Logger.d("KpiID? $kpiId; Has recorded water? $hasRecordedWater")
            Logger.d("$bottleDataList")
            // Events are produced only with a water KPI id and a previously recorded water
            // quantity; otherwise an empty list still reaches the listener.
            if (hasRecordedWater && kpiId != null) {
                val events = mutableListOf<SyncEventsBody>()
                // An item without a date gets an empty timestamp; dates are formatted with a
                // numeric zone offset such as +0100.
                bottleDataList.map {
                    val isoDate = it.date?.let { date ->
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(date)
                    } ?: ""
                    // Negative quantities are clamped to 0 so that the filter below drops them,
                    // together with true zeros.
                    val value = if (it.waterQty < 0) {
                        0
                    } else {
                        it.waterQty
                    }
                    val event = SyncEventsBody(
                        timestamp = isoDate,
                        type = kpiId,
                        value = value
                    )
                    events.add(event)
                }
                val syncEvents = events.filter { event -> event.value > 0.0 }
                Logger.d("$syncEvents")
                listener.onSyncEventsReady(syncEvents)
            } else {
                Logger.d("No recorded water data found")
                listener.onSyncEventsReady(listOf())
            }
        }

        // startBle runs after all subscriptions exist, so the first states it causes are already
        // observed.
        launch {
            startBle()
        }
    }

    /**
     * The events are pushed before disposal; everything buffered is then cleared, so an
     * interrupted transfer is lost.
     */
    fun unsubscribeFromBle() {
        Logger.d("Unsubscribing from BLE")

        BleClient.pushEvent(BleEvent.Starting)
        BleClient.pushEvent(BleEvent.AppLifeCycle(false))
        BleClient.pushEvent(BleEvent.AutoConnectToggled(false))

        subscriptions.forEach {
            if (!it.isDisposed) it.dispose()
        }

        // Emptying the list lets a later subscribeToBle start from zero subscriptions.
        subscriptions.clear()

        clearData()
    }

    /**
     * Callbacks run from the state subscriptions, so each one runs on whatever thread the state
     * observable emits on.
     */
    interface BottleSyncListener {
        fun onBottleStateChanged(wearableDeviceInfo: WearableDeviceInfo)
        fun onSyncEventsReady(events: List<SyncEventsBody>)
        fun onClearedChanged(isCleared: Boolean)
    }

    /** The launcher's listener: tracker status and read events, under its own names. */
    interface Listener : BottleSyncListener {
        /**
         * Implementers supply only these two; clearing changes are ignored by default.
         */
        fun onTrackerStatusChanged(status: WearableDeviceInfo)
        fun onSyncEvents(events: List<SyncEventsBody>)

        override fun onBottleStateChanged(wearableDeviceInfo: WearableDeviceInfo) = onTrackerStatusChanged(wearableDeviceInfo)
        override fun onSyncEventsReady(events: List<SyncEventsBody>) = onSyncEvents(events)
        override fun onClearedChanged(isCleared: Boolean) {}
    }
}
