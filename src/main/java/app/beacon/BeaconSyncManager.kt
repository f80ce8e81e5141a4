/*
 * Drives background water sync from beacon region monitoring. startService builds a region for the
 * paired device, may move the beacon library to foreground-service scanning with an ongoing
 * notification, schedules a midnight reminder and starts monitoring with a RegionSyncListener.
 * That listener has the BottleSyncPresenter subscribe to BLE, which calls back
 * onBottleStateChanged to begin a SyncBody and then onSyncEventsReady to post it. Success is
 * stored and shown in the notification, and every failure clears syncInProgress, clears presenter
 * data and unsubscribes from BLE.
 */
package app.beacon

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import androidx.preference.PreferenceManager
import app.ble.BleClient
import app.ble.BleEvent
import app.ble.BleState
import app.ble2.BottleSyncPresenter
import app.bottle2.PrefsStore
import app.domain.KpiType
import app.dto.DashboardDto
import app.dto.KpisEventDto
import app.dto.WearableDeviceInfo
import app.logging.AnalyticsFeature
import app.logging.logError
import app.logging.logLogic
import notification.BeaconNotifications
import app.util.enqueueWithCallbacks
import app.util.hasBackgroundLocationPermission
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.SyncBody
import com.quavelio.data.models.api.SyncEventsBody
import network.DataRepository
import network.HealthRepository
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import reminders.ReminderScheduler
import app.stream.RegionListener
import org.altbeacon.beacon.Identifier
import timber.log.Timber
import androidx.core.content.ContextCompat

class BeaconSyncManager(val context: Context,
						val dataRepository: DataRepository,
                        val healthRepository: HealthRepository) : BottleSyncPresenter.BottleSyncListener {
        val beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(context)
        /**
         * Guards startService against a second start; only stopService resets it, and only once a
         * region has been built.
         */
        var serviceStarted: Boolean = false
        /**
         * Built in startService from the stored device address; stopService uses it to know
         * whether monitoring was started, but never clears it.
         */
        var beaconRegion: Region? = null
        val syncManager = BottleSyncPresenter(context, this)
        var notificationHelper: BeaconNotifications? = null
		/**
		 * Replaced with a fresh background body on each connection; onSyncEventsReady appends
		 * events to whichever body is current at that moment.
		 */
		var syncBody = SyncBody(isBackgroundSync = true)

		val regionListener: RegionListener by lazy { RegionSyncListener(this) }
		/**
		 * RegionSyncListener sets this just before subscribing, and handleSyncResult and each
		 * cleanup path reset it; while it is true, region state changes start no new sync.
		 */
		var syncInProgress = false

        /** [buildTitle], as the reminder receiver names it. */
        fun consumptionTitle(dailyTarget: Int, intake: Int): String = buildTitle(dailyTarget, intake)

        /**
         * A target of 2000 with intake 750 gives "750 / 2000" plus the ml string; a target of 0
         * drops the denominator, giving "750" plus the ml string.
         */
        fun buildTitle(dailyTarget: Int, intake: Int): String {
			if (dailyTarget == 0) {
				return "$intake ${context.getString(R.string.ml)}"
			}

			return "$intake / $dailyTarget ${context.getString(R.string.ml)}"
        }

        fun startService() {
                val isBottlePaired = PrefsStore.hasDeviceAddress
                val isBackgroundLocationGranted = context.hasBackgroundLocationPermission

        	if (isBottlePaired && isBackgroundLocationGranted && !serviceStarted) {
				HealthApplication.instance.logLogic(
                	"Starting Beacon Service",
                	AnalyticsFeature.BLE, AnalyticsFeature.BackgroundSync
            	)
                serviceStarted = true
                // The region carries one fixed identifier and the paired device's stored address,
                // and stopService stops monitoring this same object.
                beaconRegion = Region(
					"swb-region-id",
					listOf(
							Identifier.parse("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")
					), PrefsStore.deviceAddress)

                Timber.d("Background service started")
                // Starts from the last intake that handleSyncResult stored under the same key, or
                // from 0 before any sync.
                val intake = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance).getInt("CONSUMED_WATER", 0)
                val target = PrefsStore.waterTarget
                val notifications = BeaconNotifications(context)
                notificationHelper = notifications
                val title = buildTitle(target, intake)
                // Hand the notification to the beacon manager only when notifications may be posted
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        val manager = BeaconManager.getInstanceForApplication(context)
                        val notification = notifications.buildNotification(0, title, "")
                        if (manager.isAnyConsumerBound) {
                                throw IllegalStateException("May not be called after consumers are already bound.")
                        }
                        if (manager.isAnyConsumerBound) {
                                throw IllegalStateException("Method must be called before starting ranging or monitoring")
                        }
                        // Scheduled scan jobs are turned off and foreground-service scanning is
                        // turned on before monitoring starts below; the guards above throw if a
                        // consumer is already bound.
                        manager.setEnableScheduledScanJobs(false)
                        // Notification id 456 is shared with stopService, which cancels it, and
                        // with handleSyncResult, which replaces its title.
                        manager.enableForegroundServiceScanning(notification, 456)
                }

				Timber.d("Scheduling midnight reminder")
				ReminderScheduler.scheduleMidnightReminder(context)

                val region = beaconRegion!!
                // With a bound consumer the region is started through the bound-service call,
                // which declares RemoteException; otherwise startMonitoring is used.
                if (beaconManager.isAnyConsumerBound) {
                        try {
                                beaconManager.startMonitoringBeaconsInRegion(region)
                        } catch (e: RemoteException) {
                                // ignored
                        }
                } else {
                        beaconManager.startMonitoring(region)
                }
                // The listener is added in every process except a non-main process when the
                // scanner runs in a separate process.
                if (!(beaconManager.isScannerInDifferentProcess && !beaconManager.isMainProcess)) {
                        beaconManager.addMonitorNotifier(regionListener)
                }
        	} else {
				HealthApplication.instance.logLogic(
                	"Could not start Beacon Service. " +
                        	"isBottlePaired: $isBottlePaired, isBackgroundLocationGranted: $isBackgroundLocationGranted, isStarted: $serviceStarted",
                	AnalyticsFeature.BLE, AnalyticsFeature.BackgroundSync
            	)
        	}
        }

		/**
		 * Only a connected state acts: it discards any earlier body, fills the new one with the
		 * device metadata and pushes a transfer-started BLE event.
		 */
		override fun onBottleStateChanged(status: WearableDeviceInfo) {
			if (status.isConnected) {
				Timber.d("Started water background sync")
				syncBody = SyncBody(isBackgroundSync = true)
				syncBody.updateSwbMetadata(status)
				Timber.d("Started water sync")
				syncManager.logLogic("Started background water sync", AnalyticsFeature.BackgroundSync)
				BleClient.pushEvent(BleEvent.Reading(BleState.TransferState.started))
			}
		}

		override fun onSyncEventsReady(events: List<SyncEventsBody>) {
			Timber.d("Finished water background sync")
			// Events go onto the current body, so they carry the metadata from the most recent
			// connection.
			syncBody.addActivityEvents(events)
			Timber.i("Started server background sync: $syncBody")
			syncManager.logLogic("Background sync data: $syncBody", AnalyticsFeature.BackgroundSync)
			dataRepository.syncCall(syncBody)
				.enqueueWithCallbacks({ response ->
					if (response.isSuccessful) {
						response.body()?.let { dto ->
							val uiState = dto.toUiState(true, false, false)
							healthRepository.postKpisEvent(KpisEventDto(uiState.kpis, uiState.specialEventType))
							healthRepository.saveSyncDto(uiState)
							healthRepository.setSyncedState(true)
							handleSyncResult(uiState.dashboardDto)
							syncManager.saveSyncState()
						} ?: run {
							syncInProgress = false
							syncManager.clearData()
							syncManager.unsubscribeFromBle()
						}
					} else {
						syncInProgress = false
						syncManager.clearData()
						syncManager.unsubscribeFromBle()
						syncManager.logError("Stopped background water sync: ${response.code()}", AnalyticsFeature.BackgroundSync)
						Timber.e("Server background sync error: %s", response.code())
					}
				}, { throwable ->
					syncInProgress = false
					syncManager.clearData()
					syncManager.unsubscribeFromBle()
					syncManager.logError("Stopped background water sync: ${throwable.localizedMessage}", AnalyticsFeature.BackgroundSync)
					Timber.e("Server background sync error: %s", throwable)
				})
		}

        /** The launcher's name for [stopService]. */
        fun stopScanning() = stopService()

        /**
         * Monitoring stops only if a region was ever built; the notification is cancelled and its
         * helper dropped in every case, so later results no longer update it.
         */
        fun stopService() {
                val tmpRegion = beaconRegion
                if (tmpRegion != null) {
                        serviceStarted = false
                        if (beaconManager.isAnyConsumerBound) {
                                try {
                                        beaconManager.stopMonitoringBeaconsInRegion(tmpRegion)
                                } catch (e: RemoteException) {
                                        // ignored
                                }
                        } else {
                                beaconManager.stopMonitoring(tmpRegion)
                        }
                }
                notificationHelper?.notificationManager?.cancel(456)

                notificationHelper = null
        }

		/**
		 * The flag is cleared first, so a missing dashboard or one with no water KPI still ends
		 * the sync.
		 */
		fun handleSyncResult(dashboard: DashboardDto?) {
			syncInProgress = false
            dashboard?.kpis?.firstOrNull { it.name == KpiType.water }?.let { waterKpi ->
                    val waterConsumed = waterKpi.consumed.toInt()
                    // The target passes through its string form: 1500.5 becomes "1500.5", then
                    // 1500 after toInt; an unparsable value gives 0, which buildTitle shows
                    // without a denominator.
                    val waterTarget = waterKpi.target.toString().toDoubleOrNull()?.toInt() ?: 0
                    Timber.i("Server background sync success: $waterConsumed mL")
                    syncManager.logLogic("Consumed water: $waterConsumed mL", AnalyticsFeature.Sync)
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                            .edit()
                            .putInt("CONSUMED_WATER", waterConsumed)
                            .apply()
                    // Update notification
                    notificationHelper?.showNotification(456, buildTitle(waterTarget, waterConsumed), "")
            }
		}

		override fun onClearedChanged(cleared: Boolean) {
			if (cleared) {
				syncInProgress = false
				syncManager.clearData()
				syncManager.unsubscribeFromBle()
			}
		}
}
