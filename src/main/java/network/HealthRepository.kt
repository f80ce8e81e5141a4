package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    fun setHasPendingSync(isPending: Boolean)

    fun isLoading(): Boolean

    fun setSettingsFlag(flag: Boolean)

    fun setWaterKpiDisabled(disabled: Boolean)

    fun setConfig(config: ScratchAndPlayDto?)

    fun setSettings(settings: BlueProgramSubscriptionDto?)

    fun setWeight(info: WearableDeviceInfo?)

    fun setKpis(v: KpisEventDto?)

    fun setNickname(nickname: String)

    fun setTrackerType(type: HealthSource)

    fun saveUser(user: UserDto)

    fun setPicturePath(path: String?)

    fun clearPicturePath()

    fun applySync(syncDto: SyncDto)

    fun updateSyncValues(points: Double, credits: Int, sync: SyncDto?)

    fun addEnergy(energy: Double?)

    fun addHeight(height: Int)

    fun copyTrackingFields(user: UserDto)

    fun removeStatuses(statusIds: ArrayList<Int>)

    // Members the dashboard, its view models and the sync code use.

    /** The held user, as the dashboard's health state. */
    fun healthStateData(): LiveData<UserDto?> = getUser()

    /** The paired bottle's state (connection, battery), null when there is no bottle. */
    fun actionData(): LiveData<WearableDeviceInfo?> = getWeightLiveData()

    fun kpisEventData(): LiveData<KpisEventDto?> = getKpisLiveData()

    val userLiveData: MutableLiveData<UserDto?> get() = getUser()

    fun getUserData(): MutableLiveData<UserDto?> = getUser()

    fun hasUser(): Boolean = getUser().value != null

    /** Keeps the held tracking values (KPIs, credits, footprint) on a freshly loaded user. */
    fun updateUser(user: UserDto) = copyTrackingFields(user)

    /** Publishes the held user's KPIs, so KPI screens start from them. */
    fun loadKpis()

    fun postKpisEvent(v: KpisEventDto?) = setKpis(v)

    fun setKpisEvent(v: KpisEventDto?) = setKpis(v)

    fun setScratch(config: ScratchAndPlayDto?) = setConfig(config)

    fun setBlueProgramSubscription(settings: BlueProgramSubscriptionDto?) = setSettings(settings)

    fun updateSyncStats(points: Double, credits: Int, sync: SyncDto?) = updateSyncValues(points, credits, sync)

    fun setLoading(isPending: Boolean) = setHasPendingSync(isPending)

    fun setHealthSource(type: HealthSource) = setTrackerType(type)

    fun setHealthTrackerType(type: HealthSource) = setTrackerType(type)

    /** Loads the persisted user into the held state if none is held yet. */
    fun refreshState() {
        getUser()
    }

    fun clearState() = clear()

    /** Stores the carbon offset total returned by the server as the user's footprint. */
    fun setCarbonOffset(total: Double?)

    /** Prize / compensation action codes from the config call, for the celebration screens. */
    fun handlePrizeEvents(events: List<Int>)

    fun getPrizeEvents(): LiveData<List<Int>>

    /** Id of the announcement (e.g. points) a submitted quiz produced; null when none. */
    fun setAnnouncement(id: Int?)

    fun setAnnouncementId(id: Int) = setAnnouncement(id)

    fun getAnnouncementLiveData(): LiveData<Int?>
}
