/*
 * Handles the result of a KPI sync. On success it refreshes scratch-and-play, logs analytics and
 * records the sync time. It then maps the body into a SyncDto, posts it and stores it in the
 * health repository. Finally it either starts a bottle read or resets the sync. On error it
 * refreshes scratch-and-play only for API errors, then resets the sync and posts the error.
 * autoSync and isSyncing on the view model are shared state: autoSync gates the bottle-reading
 * pass and is cleared on both paths, while isSyncing is cleared only on success.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.bottle2.AnalyticsLogger
import app.bottle2.BottlePrefs
import app.bottle2.DateUtils2
import app.dto.KpisEventDto
import app.dto.SyncDto
import app.logging.Logger
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.logging.logError
import app.sync2.LastSyncInfo
import app.util.postError
import app.util.postLoading
import app.util.postSuccess
import app.util.posixLocale
import com.quavelio.HealthApplication
import com.quavelio.data.models.api.SyncBody
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

internal suspend fun syncKpisCoroutine(
    viewModel: MainViewModel,
    body: SyncBody,
    readFromBottle: Boolean
) {

    when (val response = viewModel.dataRepository.sync(body)) {
        is NetworkResponse.Success -> {
            viewModel.viewModelScope.logApiCall("Sync success", AnalyticsFeature.Sync)

            viewModel.scratchResult.postLoading()
            // Launched as its own coroutine in viewModelScope, so this function goes on without
            // waiting for the scratch data.
            viewModel.viewModelScope.launch { viewModel.getScratchAndPlay() }

            // Sent as "1" when LastSyncInfo reports no sync within its period, otherwise "0".
            val isAutoSync: String = (if (!LastSyncInfo.isSyncedWithinPeriod()) 1 else 0).toString()
            Logger.info("Is Auto Sync? $isAutoSync")

            val dateUtils2: DateUtils2 = DateUtils2.instance
            val date: Date = dateUtils2.now()
            // The pattern gives 14 digits in this order: four-digit year, then month, day, 24-hour
            // hour, minute and second.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", posixLocale)
            val formattedDate: String = dateFormat.format(date)

            AnalyticsLogger.logEventWithDefaults(
                "synced",
                mapOf(
                    "auto sync" to isAutoSync,
                    "date" to formattedDate
                )
            )
            // now() is called a second time, so the stored millis can differ slightly from the
            // logged date.
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putLong("com.quavelio.LAST_SUCCESSFUL_SYNC", dateUtils2.now().time)
                .apply()

            // The current result is counted only for a bottle read while no last recorded water
            // quantity is stored.
            val shouldCountCurrentResult: Boolean =
                readFromBottle
                        && !BottlePrefs.getPrefs().contains("LAST_RECORDED_WATER_QUANTITY")

            val result: SyncDto =
                response.body!!.toUiState(
                    shouldCountCurrentResult,
                    viewModel.autoSync,
                    viewModel.isBleReady()
                )
            viewModel.syncResult.postSuccess(result)
            val points: Double = result.points
            val credits: Int = result.credits
            viewModel.viewModelScope.logApiCall(
                "Points: $points Credits: $credits",
                AnalyticsFeature.Sync,
                AnalyticsFeature.BLUECREDITS
            )

            viewModel.viewModelScope.logApiCall(
                "Water Progress: ${result.creditsProgress}, " +
                        "Carbon Progress: ${result.carbonFootPrint}, " +
                        "Bottles Saved: ${result.bottlesSaved} ",
                AnalyticsFeature.Sync, AnalyticsFeature.BLUECREDITS
            )

            val blueProgramSubscription = result.blueProgramSubscriptionDto
            viewModel.viewModelScope.logApiCall(
                "Subscription: ${blueProgramSubscription.name}, " +
                        "effective date: ${blueProgramSubscription.effectiveDate}, " +
                        "expiry date: ${blueProgramSubscription.expiryDate}",
                AnalyticsFeature.BLUEPROGRAM,
                AnalyticsFeature.Sync
            )

            // The repository updates run in this order, with setLoading(false) applied last.
            with(viewModel.healthRepository) {
                updateSyncStats(points, credits, result)
                setKpisEvent(KpisEventDto(result.kpis, result.specialEventType))
                setBlueProgramSubscription(blueProgramSubscription)
                setLoading(false)
            }

            Logger.info("[SYNC] Read from bottle? $readFromBottle")
            // Because readFromBottle must be false, a sync that already read from the bottle
            // always resets instead of starting another read.
            if (viewModel.isBleReady() && !readFromBottle && viewModel.autoSync) {
                Logger.info("[SYNC] Syncing again to count the water")
                viewModel.startReadingFromBottle()
            } else {
                viewModel.resetSync()
            }
            // Both flags are cleared after either branch has run.
            viewModel.autoSync = false
            viewModel.isSyncing = false
        }

        is NetworkResponse.ErrorResponse -> {
            // Other ErrorResponse subtypes skip the log and the scratch refresh, but they still
            // reset and post the error.
            if (response is NetworkResponse.ErrorResponse.ApiError) {
                viewModel.viewModelScope.logError("Sync error: ${response.code}", AnalyticsFeature.Sync)

                viewModel.scratchResult.postLoading()
                viewModel.viewModelScope.launch { viewModel.getScratchAndPlay() }
            }

            // isSyncing is not changed on this path.
            viewModel.resetSync()
            viewModel.autoSync = false
            viewModel.syncResult.postError(response)
        }
    }

}
