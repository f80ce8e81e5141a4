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
import vs.e_2
import vs.l_2

/**
 * Drives background bottle sync: registers the beacon region when allowed, then uploads the events
 * the bottle reports and updates the intake notification. Every end path must reset
 * syncInProgress, or RegionSyncListener never syncs again.
 */
class BeaconSyncManager(val context: Context,
						val dataRepository: DataRepository,
                        val healthRepository: HealthRepository) : BottleSyncPresenter.BottleSyncListener {
        val beaconManager: BeaconManager = BeaconManager.g(context)
        var serviceStarted: Boolean = false
        var beaconRegion: Region? = null
        val syncManager = BottleSyncPresenter(context, this)
        var notificationHelper: BeaconNotifications? = null
		var syncBody = SyncBody(isBackgroundSync = true)

		/**
		 * Lazy, so one listener instance is reused across restarts.
		 */
		val regionListener: RegionListener by lazy { RegionSyncListener(this) }
		var syncInProgress = false

        /**
         * A target of 0 shows intake only, for example "500" plus the unit, instead of "500 / 0".
         */
        fun buildTitle(dailyTarget: Int, intake: Int): String {
			if (dailyTarget == 0) {
				return "$intake ${context.getString(R.string.ml)}"
			}

			return "$intake / $dailyTarget ${context.getString(R.string.ml)}"
        }

        /**
         * Needs a paired bottle and background location permission; otherwise it only logs why.
         * serviceStarted blocks a second start until stopService runs.
         */
        fun startService() {
                val isBottlePaired = PrefsStore.hasDeviceAddress
                val isBackgroundLocationGranted = context.hasBackgroundLocationPermission

        	if (isBottlePaired && isBackgroundLocationGranted && !serviceStarted) {
				HealthApplication.instance.logLogic(
                	"Starting Beacon Service",
                	AnalyticsFeature.BLE, AnalyticsFeature.BackgroundSync
            	)
                serviceStarted = true
                // Built from the device address at start time, so a newly paired bottle needs a
                // stop and a restart.
                beaconRegion = Region(
					"swb-region-id",
					PrefsStore.deviceAddress,
					listOf(
							rs.d_2.f("FDA50693-A4E2-4FB1-AFCF-C6EB07647825")
					))

                nt.a_2.a.a("Background service started")
                // This is the last intake stored by handleSyncResult, or 0 before any sync.
                val intake = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance).getInt("CONSUMED_WATER", 0)
                val target = PrefsStore.waterTarget
                val notifications = BeaconNotifications(context)
                // Kept so handleSyncResult can update the notification and stopService can reach
                // it.
                notificationHelper = notifications
                val title = buildTitle(target, intake)
                // Hand the notification to the beacon manager only when notifications may be posted
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        k3.a_2.a(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        val manager = BeaconManager.g(context)
                        val notification = notifications.buildNotification(0, title, "")
                        if (manager.h()) {
                                throw IllegalStateException("May not be called after consumers are already bound.")
                        }
                        if (manager.h()) {
                                throw IllegalStateException("Method must be called before starting ranging or monitoring")
                        }
                        l_2.c().b(manager.a)
                        manager.o = false
                        manager.p = notification
                        manager.q = 456
                }

				nt.a_2.a.a("Scheduling midnight reminder")
				ReminderScheduler.scheduleMidnightReminder(context)

                // Cannot be null here because it was assigned above.
                val region = beaconRegion!!
                beaconManager.f()
                if (beaconManager.h()) {
                        try {
                                beaconManager.l(region)
                        } catch (e: RemoteException) {
                                // ignored
                        }
                } else {
                        synchronized(beaconManager.h) {
                                beaconManager.h.remove(region)
                                beaconManager.h.add(region)
                        }
                        beaconManager.c()
                }
                if (!beaconManager.e()) {
                        beaconManager.e.add(regionListener)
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
		 * Each connection starts a fresh SyncBody so events from an earlier sync are not sent
		 * again.
		 */
		override fun onBottleStateChanged(status: WearableDeviceInfo) {
			if (status.isConnected) {
				nt.a_2.a.a("Started water background sync")
				syncBody = SyncBody(isBackgroundSync = true)
				syncBody.updateSwbMetadata(status)
				nt.a_2.a.a("Started water sync")
				syncManager.logLogic("Started background water sync", AnalyticsFeature.BackgroundSync)
				BleClient.pushEvent(BleEvent.Reading(BleState.TransferState.started))
			}
		}

		/**
		 * Appends to the SyncBody created in onBottleStateChanged, so that callback must run
		 * first.
		 */
		override fun onSyncEventsReady(events: List<SyncEventsBody>) {
			nt.a_2.a.a("Finished water background sync")
			syncBody.addActivityEvents(events)
			nt.a_2.a.e("Started server background sync: $syncBody")
			syncManager.logLogic("Background sync data: $syncBody", AnalyticsFeature.BackgroundSync)
			dataRepository.sync(syncBody)
				.enqueueWithCallbacks({ response ->
					if (response.isSuccessful) {
						response.body()?.let { dto ->
							val uiState = dto.toUiState(true, false, false)
							healthRepository.postKpisEvent(KpisEventDto(uiState.kpis, uiState.specialEventType))
							healthRepository.saveSyncDto(uiState)
							healthRepository.setSyncedState(true)
							// Resets syncInProgress and stores the new intake.
							handleSyncResult(uiState.dashboardDto)
							syncManager.saveSyncState()
						}
					} else {
						// Every failure resets state and drops BLE, so a later region event can
						// retry.
						syncInProgress = false
						syncManager.clearData()
						syncManager.unsubscribeFromBle()
						syncManager.logError("Stopped background water sync: ${response.code()}", AnalyticsFeature.BackgroundSync)
						nt.a_2.a.d("Server background sync error: %s", response.code())
					}
				}, { throwable ->
					syncInProgress = false
					syncManager.clearData()
					syncManager.unsubscribeFromBle()
					syncManager.logError("Stopped background water sync: ${throwable.localizedMessage}", AnalyticsFeature.BackgroundSync)
					nt.a_2.a.d("Server background sync error: %s", throwable)
				})
		}

        /**
         * Resetting serviceStarted lets startService run again; the region is undone only if one
         * was set.
         */
        fun stopService() {
                val tmpRegion = beaconRegion
                if (tmpRegion != null) {
                        serviceStarted = false
                        beaconManager.f()
                        if (beaconManager.h()) {
                                try {
                                        beaconManager.n(tmpRegion)
                                } catch (e: RemoteException) {
                                        // ignored
                                }
                        } else {
                                synchronized(beaconManager.h) {
                                        beaconManager.h.remove(tmpRegion)
                                        e_2.c(beaconManager.a).g(tmpRegion)
                                }
                        }
                } else {
                        notificationHelper?.notificationManager?.value?.cancel(456)
                }

                // After a stop, handleSyncResult no longer updates the notification.
                notificationHelper = null
        }

		/**
		 * A null dashboard or a missing water KPI still clears syncInProgress.
		 */
		fun handleSyncResult(dashboard: DashboardDto?) {
			syncInProgress = false
            dashboard?.kpis?.firstOrNull { it.name == KpiType.water }?.let { waterKpi ->
                    val waterConsumed = waterKpi.consumed.toInt()
                    // Parsed through its string form, so "2000.0" gives 2000; unparsable values
                    // give 0, which shows no target.
                    val waterTarget = waterKpi.target.toString().toDoubleOrNull()?.toInt() ?: 0
                    nt.a_2.a.e("Server background sync success: $waterConsumed mL")
                    syncManager.logLogic("Consumed water: $waterConsumed mL", AnalyticsFeature.Sync)
                    // startService reads the same key, so the next start shows this intake.
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                            .edit()
                            .putInt("CONSUMED_WATER", waterConsumed)
                            .apply()
                    // Update notification
                    notificationHelper?.showNotification(456, buildTitle(waterTarget, waterConsumed), "")
            }
		}

		/**
		 * A cleared state aborts the sync the same way a failed upload does.
		 */
		override fun onClearedChanged(cleared: Boolean) {
			if (cleared) {
				syncInProgress = false
				syncManager.clearData()
				syncManager.unsubscribeFromBle()
			}
		}
}
