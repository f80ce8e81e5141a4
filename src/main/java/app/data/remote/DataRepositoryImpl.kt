/*
 * Gets dashboard, points history, calendar, country and carbon offset data from DataService, and
 * syncs activities through ActivitiesSyncApi, returning each service result unchanged. Both sync
 * methods first convert the SyncBody with toSyncDataModel. sync suspends and returns a
 * NetworkResponse, while syncCall returns a Retrofit Call that the caller must execute or enqueue
 * itself.
 */
package app.data.remote

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.data.models.api.Co2OffsetBody
import com.quavelio.data.models.api.CountriesResponseItem
import com.quavelio.data.models.api.Dashboard
import com.quavelio.data.models.api.PointsHistoryResponse
import com.quavelio.data.models.api.SyncBody
import com.quavelio.data.models.api.SyncModel
import com.quavelio.data.network.adapters.NetworkResponse
import app.gamification.api.ActivitiesSyncApi
import app.gamification.api.DataService
import network.DataRepository
import retrofit2.Call

class DataRepositoryImpl(
    private val dataService: DataService,
    private val syncService: ActivitiesSyncApi
) :
    DataRepository {
    override suspend fun getPointsHistory(userId: String, token: String): NetworkResponse<PointsHistoryResponse, ErrorModel> =
        dataService.getPointsHistory(userId, token)

    override suspend fun getDashboards(userId: String, token: String): NetworkResponse<Map<String, Dashboard>, ErrorModel> =
        dataService.getDashboards(userId, token)

    /**
     * The return type is inferred from DataService.getCalendarByMonthYear, so changing that
     * service's signature also changes this override's type.
     */
    override suspend fun getCalendarByMonthYear(month: String, year: String) = dataService.getCalendarByMonthYear(month, year)
    override suspend fun getCountries(): NetworkResponse<List<CountriesResponseItem>, ErrorModel> =
        dataService.getCountries()

    /**
     * The nullable amount is wrapped in a Co2OffsetBody as it is, so a null offset is still sent
     * rather than rejected here.
     */
    override suspend fun offsetCarbon(offset: Double?): NetworkResponse<CarbonOffsetResponse, ErrorModel> =
        dataService.offsetCarbon(Co2OffsetBody(offset))

    override suspend fun sync(body: SyncBody): NetworkResponse<SyncModel, ErrorModel> =
        syncService.syncActivities(body.toSyncDataModel())

    override fun syncCall(syncBody: SyncBody): Call<SyncModel> =
        syncService.syncActivitiesCall(syncBody.toSyncDataModel())
}
