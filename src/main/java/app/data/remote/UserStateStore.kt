/*
 * Holds the signed-in user's state in memory as LiveData holders (user, KPIs, wearable device,
 * subscription settings, config, quiz, prize events, announcement), plus a user id and a
 * pending-sync flag. The user is loaded lazily from PrefsStore on the first getUser call. Most
 * user edits mutate the current value in place and then call publishUser, which writes it back to
 * PrefsStore and posts a copy. KPI changes all pass through setKpis, which filters the list and
 * copies it onto the user. Most setters use postValue, so reading .value right after a set can
 * still return the old value.
 */
package app.data.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bottle2.NonStepsKpiFilter
import app.bottle2.PrefsStore
import app.bottle2.WaterKpiFilter
import app.config3.EnvironmentConfig
import network.HealthRepository
import app.domain.HealthSource
import app.domain.KpiType
import app.dto.BlueProgramSubscriptionDto
import app.dto.KpisEventDto
import app.dto.ScratchAndPlayDto
import app.dto.SyncDto
import app.dto.UserDto
import app.dto.WearableDeviceInfo
import app.logging.Logger
import com.quavelio.HealthApplication
import com.quavelio.data.models.dto.QuizDto
import coil.Coil
import java.util.ArrayList

class UserStateStore : HealthRepository {

    private var userId: String? = null

    private val userState = MutableLiveData<UserDto?>()

    private val kpiState = MutableLiveData<KpisEventDto?>()

    private val weightState = MutableLiveData<WearableDeviceInfo?>()

    private val settingsState = MutableLiveData<BlueProgramSubscriptionDto?>()

    private val configState = MutableLiveData<ScratchAndPlayDto?>()

    private val quizState = MutableLiveData<QuizDto?>()

    private var hasPendingSync = false

    override fun setUserId(id: String?) {
        userId = id
    }

    override fun getUserId(): String? {
        return userId
    }

    override fun getUser(): MutableLiveData<UserDto?> {
        // This uses setValue, so the first call must happen on the main thread. If PrefsStore has
        // no user, the value stays null and the next call tries again.
        if (userState.value == null) {
            val user = PrefsStore.user
            // A null status list becomes an empty mutable list, and an existing one is replaced by
            // a mutable copy, so removeStatuses can edit it later.
            val status = user?.status ?: mutableListOf()
            user?.status = status.toMutableList()
            userState.value = user
        }
        return userState
    }

    override fun getKpisLiveData(): MutableLiveData<KpisEventDto?> {
        return kpiState
    }

    override fun getConfigLiveData(): MutableLiveData<ScratchAndPlayDto?> {
        return configState
    }

    override fun getWeightLiveData(): MutableLiveData<WearableDeviceInfo?> {
        return weightState
    }

    override fun setQuiz(quiz: QuizDto?) {
        quizState.postValue(quiz)
    }

    override fun getQuizLiveData(): MutableLiveData<QuizDto?> {
        return quizState
    }

    /**
     * Every holder is reset with setValue rather than postValue, so this must run on the main
     * thread, where observers see null at once.
     */
    override fun clear() {
        userId = null
        userState.value = null
        kpiState.value = null
        weightState.value = null
        settingsState.value = null
        configState.value = null
        quizState.value = null
    }

    override fun clearCache() {
        // Coil's memory and disk image caches are cleared before the in-memory state is reset.
        val imageLoader = Coil.imageLoader(HealthApplication.getInstance())
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
        clear()
    }

    override fun getKpiInstanceId(type: KpiType): String? {
        // This calls getUser, so it may trigger the lazy load. It returns null when there is no
        // user or no KPI of that type.
        return getUser().value?.kpis?.find { it.name == type }?.kpiInstanceId
    }

    override fun setHasPendingSync(isPending: Boolean) {
        hasPendingSync = isPending
    }

    override fun isLoading(): Boolean {
        return hasPendingSync
    }

    override fun setSettingsFlag(flag: Boolean) {
        // If no settings are held, nothing is changed and null is posted.
        settingsState.value?.hasBottle = flag
        setSettings(settingsState.value)
    }

    override fun setWaterKpiDisabled(disabled: Boolean) {
        // With no KPI event held, setKpis(null) posts null and leaves the user untouched.
        val kpisEventDto = kpiState.value
        kpisEventDto?.let { event ->
            event.kpis.find { it.name == KpiType.water }?.enabled = !disabled
        }
        setKpis(kpisEventDto)
    }

    override fun setConfig(config: ScratchAndPlayDto?) {
        configState.postValue(config)
    }

    override fun setSettings(settings: BlueProgramSubscriptionDto?) {
        settingsState.postValue(settings)
    }

    override fun setWeight(info: WearableDeviceInfo?) {
        // A disconnected device publishes the stored one; otherwise a disconnected copy is stored
        val devInfo = if (info?.isConnected == false) {
            getUser().value?.bottleDto
        } else {
            // The stored device is always saved as a disconnected copy, while the original info,
            // still connected, is what gets posted.
            userState.value?.bottleDto = info?.copy(isConnected = false)
            userState.value?.apply { publishUser(this) }
            info
        }

        weightState.postValue(devInfo)
    }

    override fun setKpis(v: KpisEventDto?) {
        val user = userState.value
        v?.let {
            val kpis = it.kpis.toMutableList()

            // The Blu program check uses the environment selected at call time, so water KPIs
            // reappear only after another setKpis call.
            val env = EnvironmentConfig.selected
            if (!env.isBluProgramAvailable) {
                kpis.removeAll(WaterKpiFilter)
            }

            kpis.removeAll(NonStepsKpiFilter)

            // The filtered list replaces the event's list and the held user's list. The event
            // itself is then posted as the same mutated instance.
            it.kpis = kpis
            user?.kpis = kpis
            user?.apply { publishUser(this) }
        }

        kpiState.postValue(v)
    }

    override fun setNickname(nickname: String) {
        userState.value?.nickname = nickname
        userState.value?.apply { publishUser(this) }
    }

    override fun setTrackerType(type: HealthSource) {
        PrefsStore.healthTrackerType = type
        val kpisEventDto = kpiState.value
        kpisEventDto?.let { event ->
            event.kpis.forEach { dto ->
                dto.enabled = (dto.name == KpiType.water || dto.name == KpiType.steps)
            }
        }
        setKpis(kpisEventDto)
    }

    override fun saveUser(user: UserDto) {
        PrefsStore.healthTrackerType = user.tracker
        val bottleDto = user.bottleDto
        // A missing device or MAC address is stored as an empty string.
        PrefsStore.deviceAddress = bottleDto?.macAddress.orEmpty()
        setKpis(KpisEventDto(user.kpis, user.specialEventType))
        // Stored after setKpis, which stores the previously held user.
        PrefsStore.user = user
        // The device is posted only when it differs by equals from the currently held one.
        if (weightState.value != bottleDto) {
            weightState.postValue(bottleDto)
        }
        // This posts the given instance itself, not a copy as publishUser does.
        userState.postValue(user)
    }

    override fun setPicturePath(path: String?) {
        path?.let {
            Logger.e("path: $path")
            userState.value?.picture = path
        }
        // The user is republished even when the path is null.
        userState.value?.apply { publishUser(this) }
    }

    override fun clearPicturePath() {
        userState.value?.picture = null
        userState.value?.apply { publishUser(this) }
    }

    override fun applySync(syncDto: SyncDto) {
        // This does nothing if no user is loaded yet.
        userState.value?.let { user ->
            user.credits = syncDto.credits
            user.creditsProgress = syncDto.creditsProgress
            user.carbonFootPrintMultiplier = syncDto.carbonFootPrintMultiplier
            user.carbonFootPrint = syncDto.carbonFootPrint
            user.creditsTarget = syncDto.creditsTarget
            user.bottlesSaved = syncDto.bottlesSaved
            user.campaignCount = syncDto.campaignCount
            publishUser(user)
        }
    }

    override fun updateSyncValues(points: Double, credits: Int, sync: SyncDto?) {
        userState.value?.let { it.points = points }
        userState.value?.let { it.credits = credits }
        // When sync is present, applySync overwrites the credits just set; for example, credits 5
        // with sync.credits 7 publishes 7.
        if (sync != null) applySync(sync) else userState.value?.apply { publishUser(this) }
    }

    override fun addEnergy(energy: Double?) {
        energy?.let { e ->
            userState.value?.let {
                // A missing footprint counts as 0.0, so adding 2.5 to null stores 2.5.
                val oldValue = it.carbonFootPrint ?: 0.0
                it.carbonFootPrint = (oldValue + e)
            }
            userState.value?.apply { publishUser(this) }
        }
    }

    override fun addHeight(height: Int) {
        val prevPoints = userState.value?.points ?: 0.0
        // The height is added to the points, so 10.0 points plus a height of 3 gives 13.0. With no
        // user loaded, nothing changes.
        userState.value?.points = prevPoints + height.toDouble()
        userState.value?.apply { publishUser(this) }
    }

    override fun copyTrackingFields(user: UserDto) {
        // The incoming user gets its tracking fields from the held user and replaces it. If no
        // user is held, the incoming one is not published at all.
        userState.value?.let {
            user.kpis = it.kpis
            user.credits = it.credits
            user.creditsProgress = it.creditsProgress
            user.carbonFootPrintMultiplier =
                    it.carbonFootPrintMultiplier
            user.carbonFootPrint = it.carbonFootPrint
            user.creditsTarget = it.creditsTarget
            user.bottlesSaved = it.bottlesSaved
            publishUser(user)
        }
    }

    override fun removeStatuses(statusIds: ArrayList<Int>) {
        // Every status equal to one of the given ids is removed from a fresh copy, which is then
        // assigned back; a null status list is left as is.
        userState.value?.status?.toMutableList()?.apply {
            removeAll(statusIds)
        }?.let { userState.value?.status = it }

        userState.value?.apply { publishUser(this) }
    }

    private val prizeEvents = MutableLiveData<List<Int>>()

    private val announcementState = MutableLiveData<Int?>()

    override fun loadKpis() {
        // The event is rebuilt from the user's own KPIs so that setKpis applies its filters to
        // them.
        getUser().value?.let { setKpis(KpisEventDto(it.kpis, it.specialEventType)) }
    }

    override fun setCarbonOffset(total: Double?) {
        if (total == null) return
        userState.value?.let {
            it.carbonFootPrint = total
            publishUser(it)
        }
    }

    override fun handlePrizeEvents(events: List<Int>) {
        // An empty list is not posted, so observers keep the last non-empty one.
        if (events.isNotEmpty()) prizeEvents.postValue(events)
    }

    override fun getPrizeEvents(): LiveData<List<Int>> = prizeEvents

    override fun setAnnouncement(id: Int?) {
        announcementState.postValue(id)
    }

    override fun getAnnouncementLiveData(): LiveData<Int?> = announcementState

    // Persists the user and posts a copy so observers get a new instance
    fun publishUser(user: UserDto) {
        PrefsStore.user = user
        userState.postValue(user.copy())
    }
}
