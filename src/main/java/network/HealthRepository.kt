package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.domain.HealthSource
import app.domain.KpiType
import app.dto.BlueProgramSubscriptionDto
import app.dto.KpisEventDto
import app.dto.ScratchAndPlayDto
import app.dto.SyncDto
import app.dto.UserDto
import app.dto.WearableDeviceInfo
import com.quavelio.data.models.dto.QuizDto
import java.util.ArrayList

/**
 * In-memory user state shared by the screens: the user, KPIs, device, settings, scratch-and-play
 * config and quiz, each observable as LiveData.
 */
interface HealthRepository {
    fun setUserId(id: String?)

    fun getUserId(): String?

    fun getUser(): MutableLiveData<UserDto?>

    fun getKpisLiveData(): MutableLiveData<KpisEventDto?>

    fun getConfigLiveData(): MutableLiveData<ScratchAndPlayDto?>

    fun getWeightLiveData(): MutableLiveData<WearableDeviceInfo?>

    fun setQuiz(quiz: QuizDto?)

    fun getQuizLiveData(): MutableLiveData<QuizDto?>

    fun clear()

    fun clearCache()

    fun getKpiInstanceId(type: KpiType): String?

    /** The KPI instance id used when sending events of [type] (see [getKpiInstanceId]). */
    fun kpiIdFor(type: KpiType): String? = getKpiInstanceId(type)

    fun setHasPendingSync(isPending: Boolean)

    fun isLoading(): Boolean

    fun setSettingsFlag(flag: Boolean)

    fun setWaterKpiDisabled(disabled: Boolean)

    fun setConfig(config: ScratchAndPlayDto?)

    fun setSettings(settings: BlueProgramSubscriptionDto?)

    fun setWeight(info: WearableDeviceInfo?)

    /** The tracker (bottle) state under the launcher's name; same as [setWeight]. */
    fun setTrackerStatus(status: WearableDeviceInfo?) = setWeight(status)

    fun setKpis(v: KpisEventDto?)

    fun setNickname(nickname: String)

    fun setTrackerType(type: HealthSource)

    fun saveUser(user: UserDto)

    fun setPicturePath(path: String?)

    fun clearPicturePath()

    fun applySync(syncDto: SyncDto)

    /** Names the background (beacon) sync uses: store the synced state, then mark it synced. */
    fun saveSyncDto(syncDto: SyncDto) = applySync(syncDto)

    fun setSyncedState(synced: Boolean) = setHasPendingSync(!synced)

    fun updateSyncValues(points: Double, credits: Int, sync: SyncDto?)

    fun addEnergy(energy: Double?)

    fun addHeight(height: Int)

    fun copyTrackingFields(user: UserDto)

    fun removeStatuses(statusIds: ArrayList<Int>)

    // Members the dashboard, its view models and the sync code use.

    /** The held user, as the dashboard's health state: a copy of each one published (the held one changes in place). */
    fun healthStateData(): LiveData<UserDto?> = getUser().map { it?.copy() }

    /** The paired bottle's state (connection, battery), null when there is no bottle. */
    fun actionData(): LiveData<WearableDeviceInfo?> = getWeightLiveData()

    fun kpisEventData(): LiveData<KpisEventDto?> = getKpisLiveData()

    val userLiveData: MutableLiveData<UserDto?> get() = getUser()

    fun getUserData(): MutableLiveData<UserDto?> = getUser()

    /** The user, whose points balance the points screen shows. */
    fun getPointsState(): LiveData<UserDto?> = getUser()

    fun hasUser(): Boolean = getUser().value != null

    /** Keeps the held tracking values (KPIs, credits, footprint) on a freshly loaded user. */
    fun updateUser(user: UserDto) = copyTrackingFields(user)

    /** Publishes the held user's KPIs, so KPI screens start from them. */
    fun loadKpis()

    fun postKpisEvent(v: KpisEventDto?) = setKpis(v)

    fun setKpisEvent(v: KpisEventDto?) = setKpis(v)

    fun setScratch(config: ScratchAndPlayDto?) = setConfig(config)

    fun setBlueProgramSubscription(settings: BlueProgramSubscriptionDto?) = setSettings(settings)

    /** Stores the subscription a join or pairing answered with. */
    fun saveSubscription(settings: BlueProgramSubscriptionDto?) = setSettings(settings)

    fun updateSyncStats(points: Double, credits: Int, sync: SyncDto?) = updateSyncValues(points, credits, sync)

    /** Balances left after a redemption (points, credits), published on the held user. */
    fun updateBalances(points: Int, credits: Int, sync: SyncDto?) = updateSyncValues(points.toDouble(), credits, sync)

    fun setLoading(isPending: Boolean) = setHasPendingSync(isPending)

    fun setHealthSource(type: HealthSource) = setTrackerType(type)

    fun setHealthTrackerType(type: HealthSource) = setTrackerType(type)

    /** Loads the persisted user into the held state if none is held yet. */
    fun refreshState() {
        getUser()
    }

    fun clearState() = clear()

    /** Names the profile screen uses: load the stored user, observe it, store nickname and picture path. */
    fun loadUser() = refreshState()

    fun observeUser(): LiveData<UserDto?> = getUser()

    fun updateNickname(nickname: String) = setNickname(nickname)

    fun saveProfileImagePath(path: String?) = setPicturePath(path)

    /** Stores the carbon offset total returned by the server as the user's footprint. */
    fun setCarbonOffset(total: Double?)

    /** Prize / compensation action codes from the config call, for the celebration screens. */
    fun handlePrizeEvents(events: List<Int>)

    fun getPrizeEvents(): LiveData<List<Int>>

    /** Id of the announcement (e.g. points) a submitted quiz produced; null when none. */
    fun setAnnouncement(id: Int?)

    fun setAnnouncementId(id: Int) = setAnnouncement(id)

    fun getAnnouncementLiveData(): LiveData<Int?>

    /** The paired bottle's state, as the pairing screens observe it ([getWeightLiveData]). */
    @Suppress("UNCHECKED_CAST")
    fun observeHealthStatus(): LiveData<WearableDeviceInfo> = getWeightLiveData() as LiveData<WearableDeviceInfo>

    /** Linking a bottle enables the water KPI (false); unlinking it disables the KPI again (true). */
    fun setSwbEnabled(waterKpiDisabled: Boolean) = setWaterKpiDisabled(waterKpiDisabled)

    /** Whether the user has a bottle, kept in the subscription settings ([setSettingsFlag]). */
    fun setSwbConnected(connected: Boolean) = setSettingsFlag(connected)

    /** Re-publishes the subscription settings with the has-bottle flag, after a link without an active subscription. */
    fun refreshSubscriptions(hasBottle: Boolean) = setSettingsFlag(hasBottle)

    /** The dashboard pairing sheet's name for [saveSubscription]: the active subscription a link answered with. */
    fun registerPushToken(settings: BlueProgramSubscriptionDto?) = saveSubscription(settings)

    /** The dashboard pairing sheet's name for [refreshSubscriptions], after a link without an active subscription. */
    fun fetchFcmToken(hasBottle: Boolean) = refreshSubscriptions(hasBottle)

    /** Drops the stored bottle after an unlink (null), through [setWeight]. */
    fun clearSwbLink(device: WearableDeviceInfo?) = setWeight(device)
}
