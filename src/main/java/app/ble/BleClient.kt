/*
 * Keeps one app-wide Bluetooth state stream by folding events over a BleState that starts from the
 * saved device address and the process lifecycle. Events arrive from pushEvent through eventRelay
 * and from feedback loops that react to state. getStateObservable builds the stream once and
 * caches it, while createStateObservable wires the feedback list, the reducer, error recovery and
 * replay of the latest state. The reducer changes a copy of the state per event type and returns
 * it, so side effects such as writing the saved address, saving bottle readings and unbonding the
 * device run during reduction. bleClientState must be assigned before the stateBindings feedback
 * is invoked.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.bottle2.BottlePrefs
import app.bottle2.PrefsStore
import app.bottle2.PrefsStore as PreferenceUtils
import app.ble.Versioned
import app.util.nowMinusThreeHours
import com.jakewharton.rxrelay2.PublishRelay
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import com.quavelio.HealthApplication
import java.lang.reflect.Method
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * A single process-wide instance, so the cached stream, the name cache and the subscription
 * counter are shared by every caller.
 */
object BleClient {

    /**
     * The lambda reads eventRelay and bleClientState when it runs, not when this
     * property is created. bleClientState is lateinit, so it must be assigned before
     * then or the read throws UninitializedPropertyAccessException.
     */
    val stateBindings: Feedback<BleState, BleEvent> = {
        Observable.merge(listOf(eventRelay, bleClientState))
    }
    /**
     * Client-status events that stateBindings merges with pushed events; nothing in this object
     * assigns it.
     */
    lateinit var bleClientState: Observable<BleEvent>
    /**
     * Not read anywhere in this object; as a lateinit, any access before assignment throws.
     */
    lateinit var rxBleClient: RxBleClient

    /**
     * Name cache keyed by MAC address, filled lazily by deviceName; no entry is ever removed here.
     */
    val deviceNames = HashMap<String, String>()
    /**
     * A publish relay keeps no history, so events pushed while nothing is subscribed downstream
     * are dropped.
     */
    val eventRelay = PublishRelay.create<BleEvent>()
    /**
     * Set on the first getStateObservable call and replaced by the error handler in
     * createStateObservable with the rebuilt stream.
     */
    var cachedStateObservable: Observable<BleState>? = null
    /**
     * Only counted up in doOnSubscribe and logged here.
     */
    var subscriptionCount: Int = 0

    /**
     * Builds on the first call only; later calls return the same deferred stream, so all callers
     * share one reducer run.
     */
    fun getStateObservable(): Observable<BleState> {
        if (cachedStateObservable == null) {
            cachedStateObservable = createStateObservable()
        }
        return cachedStateObservable!!
    }


    /**
     * Returns a fresh stream on each call; only getStateObservable and the error handler store the
     * result, so calling this directly gives a separate, unshared state machine.
     */
    fun createStateObservable(): Observable<BleState> {
        // No bindings are used on emulators
        val actionSources = when {

            // If any check below matches, the list is empty. Neither eventRelay nor the other
            // bindings are then passed to system, and the stream starts from initialState alone.
            Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ->
                emptyList()

            Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("unknown") ->
                emptyList()

            Build.HARDWARE.contains("goldfish") ||
                    Build.HARDWARE.contains("ranchu") ->
                emptyList()

            Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ->
                emptyList()

            Build.MANUFACTURER.contains("Genymotion") ->
                emptyList()

            // Matching is by substring, so any product name containing sdk anywhere takes this
            // branch, as do the earlier branches that match their own strings.
            Build.PRODUCT.contains("sdk_google")
                    || Build.PRODUCT.contains("google_sdk")
                    || Build.PRODUCT.contains("sdk")
                    || Build.PRODUCT.contains("sdk_x86")
                    || Build.PRODUCT.contains("vbox86p")
                    || Build.PRODUCT.contains("emulator")
                    || Build.PRODUCT.contains("simulator") ->
                emptyList()

            else -> listOf(
                react(optionalTransformMapper, StartScanFunction),
                react(ReadyConnectionSelector, ConnectDevice),
                react(ConnectionReadyFilter, TickMapper),
                react(MapBleState, connectionCommandFunction),
                react(ConnectionStateMapper2, timerCommandMapper),
                react(authorizationMapper, PasswordAuthMapper),
                react(AuthorizedConnectingMapper, ConsumedMlReader),
                react(deviceSnapshotMapper, BleStateMapper),
                react(ConnectionStateMapper, BlinkSender),
                stateBindings
            )
        }

        // Create initial state
        Timber.tag("BLE")
        // Timber.tag applies to the next log call only, which is why it is repeated before each
        // tagged message.
        Timber.d("Created an Initial state")
        // Becomes the initial auto-connect target; DevicesFound reloads it later when no target is
        // set and the user is logged in.
        val autoConnectMac = PrefsStore.getDeviceAddress()
        // Connecting starts enabled only if the process is at least STARTED when the stream is
        // built; later changes arrive as AppLifeCycle events.
        val enableConnect = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
            Lifecycle.State.STARTED
        )
        Timber.tag("BLE")
        Timber.d("Auto connect mac " + autoConnectMac)
        // All other BleState fields keep their constructor defaults.
        val initialState = BleState(
            enableConnect = enableConnect,
            autoConnectMacAddress = autoConnectMac
        )

        // Map event to new state
        val events = system(
            actionSources,
            AndroidSchedulers.mainThread(),
            initialState,
            { state: BleState, event: BleEvent ->
                // the scan maps are copied too: a state changed in place would equal the one before it
                val newState = state.copy(scanResults = HashMap(state.scanResults), scanResultDates = HashMap(state.scanResultDates))
                Timber.d("Event: $event")
                when (event) {
                    is BleEvent.Disconnected -> {
                        // Only the transfer state changes; connection state and selection stay as
                        // they were.
                        newState.setTransferState(BleState.TransferState.readResetTimestamp)
                    }
                    is BleEvent.Error -> {
                        Timber.e(event.throwable.stackTraceToString())
                        // The error is logged and the transfer marked finished in all three cases
                        // below.
                        newState.setTransferState(BleState.TransferState.finished)

                        // If the scan fails, try again immediately
                        if (newState.clientState == BleState.ClientState.ready &&
                            event.throwable.message.orEmpty().contains("CHARACTERISTIC_WRITE")
                        ) {
                            // A write error while the client is ready leaves scan and connection
                            // state untouched; only the transfer state set above has changed.
                            Timber.d("Ignoring BLE write error. We are doing OTA!")
                        } else if (newState.clientState == BleState.ClientState.ready && newState.enableConnect) {
                            // Any other error while ready and allowed to connect resets and
                            // restarts scanning unless a scan is already flagged.
                            newState.reset()

                            // Trigger scanning
                            if (!newState.isScanning.value)
                                newState.setIsScanning(Versioned(Date().time, true))
                        } else {
                            // Client not ready or connecting disabled: reset and mark scanning
                            // stopped.
                            newState.reset()
                            newState.setIsScanning(Versioned(Date().time, false))
                        }
                    }
                    is BleEvent.ClientStateUpdated, is BleEvent.ClientStateChanged -> {
                        // Both client-state events carry the new state the same way; the !! below
                        // throws if that state is null.
                        val clientState = if (event is BleEvent.ClientStateUpdated) event.state else (event as BleEvent.ClientStateChanged).state
                        // Any client state not listed here maps to notReady.
                        newState.clientState = when (clientState!!) {
                            RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> BleState.ClientState.bleNotAvailable
                            RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> BleState.ClientState.locationPermissionNotGranted
                            RxBleClient.State.BLUETOOTH_NOT_ENABLED -> BleState.ClientState.bleNotEnabled
                            RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> BleState.ClientState.locationNotEnabled
                            RxBleClient.State.READY -> BleState.ClientState.ready
                            else -> BleState.ClientState.notReady
                        }
                        // Leaving ready clears the scan flag and result map after reset; being
                        // ready starts a scan only when connecting is enabled and none is flagged.
                        if (newState.clientState != BleState.ClientState.ready) {
                            newState.reset()
                            newState.setIsScanning(Versioned(Date().time, false))
                            newState.setScanResults(hashMapOf())
                        } else if (!newState.isScanning.value && newState.enableConnect) {
                            newState.setIsScanning(Versioned(Date().time, true))
                        }
                    }
                    is BleEvent.Starting -> {
                        // With no last connected device, DevicesFound can only auto-select the
                        // saved auto-connect address.
                        newState.reset()
                        newState.setLastConnectedDevice(null)
                        if (newState.clientState == BleState.ClientState.ready &&
                            newState.enableConnect && !newState.isScanning.value
                        ) {
                            newState.setIsScanning(Versioned(Date().time, true))
                        }
                    }
                    is BleEvent.AppLifeCycle -> {
                        // Going to the background disables connecting and resets; coming back
                        // starts a scan if the client is ready, since enableConnect has just been
                        // set true.
                        newState.setEnableConnect(event.resumed)
                        if (!event.resumed) {
                            newState.reset()
                        } else if (event.resumed && newState.clientState == BleState.ClientState.ready && !newState.isScanning.value) {
                            newState.setIsScanning(Versioned(Date().time, true))
                        }
                    }
                    is BleEvent.Idle -> {
                        // Rescans when ready, allowed, and either not connected or in
                        // continuous-scan mode, counting each such restart in scanRetries.
                        // Example: connected with continuous scan off, so scanning is marked off.
                        if (newState.clientState == BleState.ClientState.ready && newState.enableConnect &&
                            (newState.connectionState != BleState.ConnectionState.connected || newState.enableContinuousScan)
                        ) {
                            newState.scanRetries++
                            newState.setIsScanning(Versioned(Date().time, true))
                        } else {
                            newState.setIsScanning(Versioned(Date().time, false))
                        }
                    }
                    is BleEvent.TimedOut -> {
                        if (newState.connectionState == BleState.ConnectionState.connected) {
                            newState.selectedDevice?.let {
                                // While connected, the selected device is written back into the
                                // results as a built scan result with no scan record.
                                val scanResult = ScanResult(
                                    it,
                                    0,
                                    1000L,
                                    ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES,
                                    null,
                                    IsConnectable.CONNECTABLE
                                )
                                // No date is stored for it, so if the address had none, the stale
                                // sweep in DevicesFound never considers it.
                                newState.scanResults[it.macAddress] = scanResult
                            }
                        }
                    }
                    is BleEvent.Cancelled, is BleEvent.ScanInitiated -> {
                        // Starts scanning when the client is ready and none is flagged, without
                        // checking enableConnect, and assigns the field directly rather than
                        // through setIsScanning.
                        if (newState.clientState == BleState.ClientState.ready &&
                            !newState.isScanning.value
                        ) {
                            newState.isScanning = Versioned(Date().time, true)
                        }
                    }
                    is BleEvent.ContinuousScanToggled -> {
                        // The event's content is not read; continuous scanning is switched off
                        // every time.
                        newState.enableContinuousScan = false
                    }
                    is BleEvent.DevicesFound -> {
                        newState.setIsReading(false)
                        // Only results for which isSwitchDevice is true are stored; all others in
                        // the event are ignored.
                        val filteredScanResults = event.scanResults.filter {
                            it.isSwitchDevice()
                        }
                        filteredScanResults.forEach {
                            val device = it.bleDevice
                            // Keyed by MAC, so a device seen again replaces its earlier result and
                            // date.
                            newState.scanResults[device.macAddress] = it
                            newState.scanResultDates[device.macAddress] = Date()

                            // Check auto connect mac address
                            if (newState.connectionState == BleState.ConnectionState.disconnected) {
                                if (device.macAddress == newState.autoConnectMacAddress) {
                                    newState.selectedDevice = device
                                } else if (device.macAddress == newState.lastConnectedDevice?.macAddress) {
                                    newState.selectedDevice = device
                                } else if (newState.autoConnectMacAddress == "" &&
                                    PreferenceUtils.getBoolean(HealthApplication.appContext, "com.quavelio.is_logged_in", false)
                                ) {
                                    newState.setAutoConnectMacAddress(
                                        PrefsStore.getDeviceAddress()
                                    )
                                }

                                newState.selectedDevice?.let {
                                    Timber.d("selectedDevice = $it")
                                }
                            }
                        }

                        // Discard the items that weren't seen since the cut-off date
                        val staleItems = newState.scanResultDates
                            .filter { it.value < nowMinusThreeHours() }
                        // Iterates over the filtered map built from the dates older than the
                        // nowMinusThreeHours cut-off.
                        staleItems.toList().forEach {
                            // The elvis binds before the comparison, so with no selection every
                            // stale entry is removed; with selected device X, a stale X is kept
                            // and a stale Y removed.
                            val scanResult = newState.scanResults[it.first]
                            // Keep the selected device in the result
                            if (scanResult?.bleDevice?.macAddress != newState.selectedDevice?.macAddress
                                    ?: "") {
                                newState.scanResults.remove(it.first)
                                newState.scanResultDates.remove(it.first)
                            }
                        }
                    }
                    is BleEvent.ScanStopped -> {
                        if (newState.scanResults.isNotEmpty() && newState.connectionState != BleState.ConnectionState.connected) {
                            // Acts only when exactly one result is stored and not connected: that
                            // device is selected if its address equals the auto-connect address,
                            // otherwise find returns null and the selection is cleared.
                            if (newState.scanResults.size == 1) {
                                // Connect to the first match
                                val scanResult = newState.scanResults.values.find {
                                    it.bleDevice.macAddress == newState.autoConnectMacAddress
                                }
                                newState.setSelectedDevice(scanResult?.bleDevice)
                            }
                        }
                    }
                    is BleEvent.Reading -> {
                        // The timestamps and transfer status come straight from the event.
                        newState.setIsReading(true)
                        newState.setTimestamps(event.timestamps)
                        newState.setTransferState(event.status)
                    }
                    is BleEvent.ReadingFinished -> {
                        // The amount and the cleared-timestamps flag are copied from the event.
                        newState.setIsReading(false)
                        newState.setTransferState(BleState.TransferState.finished)
                        newState.consumedMl = event.consumedMl
                        newState.isTSCleared = event.isTSCleared
                    }
                    is BleEvent.Connected -> {
                        // Each connection starts unauthorized with a ready transfer; the
                        // connection state is promoted only from disconnected.
                        newState.setAuthState(BleState.AuthState.unauthorized)
                        newState.setTransferState(BleState.TransferState.ready)
                        if (newState.connectionState == BleState.ConnectionState.disconnected) {
                            newState.setConnectionState(BleState.ConnectionState.connected)
                        }
                        // The name goes through the deviceName cache, and the selected device
                        // becomes the fallback DevicesFound uses for reselection.
                        newState.selectedDeviceName = deviceName(newState.selectedDevice)
                        newState.setLastConnectedDevice(newState.selectedDevice)
                        newState.measurementDevice = event.measurementDevice
                    }
                    is BleEvent.DeviceSelected -> {
                        // These two values are assigned after reset, so they survive whatever
                        // reset clears.
                        newState.reset()
                        newState.selectedDevice = event.rxBleDevice
                        newState.setConnectionState(BleState.ConnectionState.connecting)
                    }
                    is BleEvent.AutoConnectToggled -> {
                        // Enabling with a selected device saves and uses its address; enabling
                        // without one reuses the saved address; disabling clears only the in-state
                        // address and leaves the saved preference as is.
                        val autoConnectMacAddress =
                            if (event.enable)
                                if (newState.selectedDevice != null) {
                                    PrefsStore.setDeviceAddress(newState.selectedDevice!!.macAddress)
                                    newState.selectedDevice!!.macAddress
                                } else {
                                    PrefsStore.getDeviceAddress()
                                }
                            else ""
                        newState.autoConnectMacAddress = autoConnectMacAddress
                        Timber.d("Auto connect mac: $autoConnectMacAddress")
                    }
                    is BleEvent.Paused -> {
                        // A pause drops any amount read so far and returns the transfer to ready.
                        newState.setIsReading(false)
                        newState.setTransferState(BleState.TransferState.ready)
                        newState.consumedMl = null
                    }
                    is BleEvent.MilliliterRead -> {
                        // Any reading marks the connection connected; a non-null amount is also
                        // saved with a timestamp after toInt, so a fractional 12.7 would be stored
                        // as 12.
                        newState.consumedMl = event.consumedMl
                        newState.connectionState = BleState.ConnectionState.connected
                        newState.consumedMl?.let {
                            BottlePrefs.saveTimestamp()
                            BottlePrefs.saveCumulative(it.toInt())
                        }
                    }
                    is BleEvent.Resumed -> {
                        // Only with both a GATT handle and a selected device: the device cache is
                        // refreshed and the bond removed, then the state reset; otherwise nothing
                        // changes.
                        if (newState.bluetoothGatt != null && newState.selectedDevice != null) {
                            refreshGatt(newState.bluetoothGatt!!)
                            removeBond(newState.selectedDevice!!.bluetoothDevice)
                            newState.reset()
                        }
                    }
                    is BleEvent.Authorizing -> {
                        // The event flag picks the stored default password or the latest stored
                        // one, with a null latest turned into an empty string.
                        newState.authState = event.authState
                        newState.isDefaultPassword = event.isDefaultPassword

                        val passwords = BottlePrefs.getPassword()
                        newState.currentPassword = if (event.isDefaultPassword)
                            passwords.defaultPassword else passwords.latestPassword.orEmpty()
                    }
                    is BleEvent.ReadyForOta -> {
                        // Leaving OTA readiness also returns the timer to idle.
                        newState.isReadyForOTA = event.isReady
                        if (!event.isReady) {
                            newState.timerState = BleState.TimerState.idle
                        }
                    }
                    is BleEvent.TimerChanged -> newState.timerState = event.timerState
                    is BleEvent.GattReceived -> newState.setBluetoothGatt(event.bluetoothGatt)
                    is BleEvent.Blinking -> newState.isReadyToBlink = event.isReadyToBlink
                    is BleEvent.PasswordEntered -> {
                        // Marks the state authorized and off the default password; the password
                        // itself is not checked here.
                        newState.authState = BleState.AuthState.authorized
                        newState.isDefaultPassword = false
                    }
                    is BleEvent.ResetTimestamp -> newState.setTransferState(event.state)
                    is BleEvent.DismissOTA -> newState.isReadyForOTA = false
                    is BleEvent.ReconnectChanged -> newState.setEnableConnect(event.enable)
                    is BleEvent.ScanChanged -> newState.setIsScanning(Versioned(Date().time, event.enable))
                    // The sync is over; the finished transfer state stays until the next one.
                    is BleEvent.SyncFinished -> Unit
                }
                // The same changed copy is returned for every event, including SyncFinished, which
                // changes nothing.
                newState
            }
        )

        // States equal to the previous one are dropped, which is why the reducer copies the maps;
        // an event that changes nothing emits no new state.
        val trackedEvents = events.distinctUntilChanged()
            .onErrorResumeNext { throwable: Throwable ->
                Timber.tag("BLE")
                Timber.e(throwable.message ?: "")
                createStateObservable().also {
                    cachedStateObservable = it
                }
            }
            .doOnSubscribe {
                // Runs once per upstream subscription, which share limits to one while subscribers
                // remain.
                subscriptionCount++
                Timber.tag("BLE")
                Timber.d("Subscribed to BLE. Subscription count: $subscriptionCount")
            }
            .doOnDispose(StateDisposeAction())

        // Record every emission in lastSeen before sharing the stream
        val lastSeen = AtomicReference<BleState>(null)
        // doOnEach also sees a completion notification, whose value is null, so completing would
        // clear lastSeen.
        val sharedEvents = trackedEvents.doOnEach { lastSeen.set(it.value) }.share()
        // Each new subscriber first gets the last recorded state, then live ones; e.g. a screen
        // opened after three states receives the third at once. lastSeen outlives unsubscription,
        // so after everyone leaves, the next subscriber gets that old state before upstream
        // restarts.
        return Observable.defer { lastSeen.get()?.let { sharedEvents.startWith(it) } ?: sharedEvents }
    }

    // BLE device mac is used as key
    fun deviceName(device: RxBleDevice?): String {
        // No device yields an empty name without touching the cache.
        if (device == null) return ""
        val macAddress = device.macAddress
        // For the first time read the friendly name to cache it
        return deviceNames.getOrPut(macAddress) {
            // A null platform name is cached as an empty string, so a name that appears later for
            // the same address is not picked up.
            device.name ?: ""
        }
    }

    fun pushEvent(event: BleEvent) {
        Timber.tag("BLE")
        Timber.d("Pushing new event $event")
        // Pushed events reach the reducer only through stateBindings, which the emulator branches
        // leave out, so on a device matched as an emulator they go nowhere.
        eventRelay.accept(event)
    }

    fun refreshGatt(gatt: BluetoothGatt) {
        try {
            // refresh is a hidden BluetoothGatt method, so it is found by reflection; its Boolean
            // result is unused, and any failure, including a missing method or a failed cast, is
            // only logged.
            val refresh: Method = gatt.javaClass.getMethod("refresh")
            refresh.invoke(gatt) as Boolean
        } catch (e: Exception) {
            Timber.tag("BLE")
            Timber.e("An exception occurred while refreshing device: ${e.stackTraceToString()}")
        }
    }

    fun removeBond(device: BluetoothDevice) {
        try {
            // Same reflective lookup for removeBond; its result is ignored and failures are only
            // logged.
            val removeBond: Method = device.javaClass.getMethod("removeBond")
            removeBond.invoke(device)
        } catch (e: Exception) {
            Timber.tag("BLE")
            Timber.e("An exception occurred while unpairing: ${e.stackTraceToString()}")
        }
    }

}
