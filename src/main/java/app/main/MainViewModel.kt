package app.main

import android.bluetooth.BluetoothManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BrowserResultCode
import app.ble.BleClient
import app.ble.BleEvent
import app.ble.BleState
import app.bottle2.PrefsStore
import app.device.ExternalDevice
import app.domain.ActionCode
import app.domain.GameType
import app.domain.HealthSource
import app.domain.RewardCurrency
import app.domain.SubscriptionType
import app.domain.actionNames
import app.domain.containsAction
import app.dto.BlueProgramSubscriptionDto
import app.dto.DeviceAuthDto
import app.dto.DeviceSetupDto
import app.dto.GetConfigDto
import app.dto.PreviousRoundDto
import app.dto.ScratchAndPlayActivateDto
import app.dto.ScratchAndPlayDto
import app.dto.ScratchAndPlayResponseDto
import app.dto.SubmitQuizDto
import app.dto.SyncDto
import app.dto.UserDto
import app.dto.WearableDeviceInfo
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import app.logging.logLogic
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.sync2.LastSyncInfo
import app.util.enqueueWithCallbacks
import app.util.postLoading
import app.util.postResult
import app.util.postSuccess
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.CarbonOffsetResponse
import com.quavelio.data.models.api.FcmRegistrationBody
import com.quavelio.data.models.api.SubmitQuizBody
import com.quavelio.data.models.api.SyncBody
import com.quavelio.data.models.api.UserResponseModel
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.data.models.dto.QuizDto
import com.quavelio.data.network.adapters.NetworkResponse
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import network.DeviceRepository as CalorieModel
import network.DataRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository
import network.PushNotificationsRepository
import network.QuizRepository
import app.domain.UserState
import app.sync.SyncEvent
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.api.SyncEventsBody
import enums.DashboardTab
import timber.log.Timber

class MainViewModel(
  val healthRepository: HealthRepository,
  val dataRepository: DataRepository,
  val profileRepository: ProfileRepository,
  val leaderboardRepository: LeaderboardRepository,
  val externalDeviceRepository: CalorieModel,
  private val pushNotificationsRepository: PushNotificationsRepository,
  val scratchAndPlayRepository: QuizRepository
) : ViewModel() {

  private var isFirstLoad = true
  private var isReadingFromBottle = false
  var isSyncing = false
  var autoSync = false
  private var syncJob: Job? = null
  private var profileJob: Job? = null
  private var isSettingUpDevice = false
  private var isReadyForSync = false
  var profileLoaded = false
  private var isConfigFetching = false
  private val mutex = Mutex()

  val scratchState: LiveData<ScratchAndPlayDto?> = healthRepository.getConfigLiveData()

  val refreshEvent = SingleLiveEvent<Resource<Unit>>()
  val navigationEvent = SingleLiveEvent<RewardCurrency>()
  val toastEvent = SingleLiveEvent<String>()
  val progressVisible = MutableLiveData<Boolean>()
  val leaderboardDetails = MutableLiveData<Resource<GroupLeaderboardItem>>()
  val profileResult = MutableLiveData<Resource<UserResponseModel>>()
  val syncResult = MutableLiveData<Resource<SyncDto>>()
  val configResult = MutableLiveData<Resource<GetConfigDto>>()
  val syncStage = MutableLiveData<String>()
  val summaryResult = MutableLiveData<Resource<PreviousRoundDto>>()
  val scratchResult = MutableLiveData<Resource<ScratchAndPlayResponseDto>>()
  val redeemResult = SingleLiveEvent<Resource<SubmitQuizDto?>>()
  val deviceSetupResult = MutableLiveData<Resource<DeviceSetupDto>>()
  val statusResult = MutableLiveData<Resource<DeviceAuthDto>>()
  val externalDeviceResult = MutableLiveData<Resource<ExternalDevice>>()
  val quizResult = SingleLiveEvent<Resource<ScratchAndPlayActivateDto>>()
  val profileDetailsResult = MutableLiveData<Resource<BlueProgramSubscriptionDto>>()
  val progressMessage = MutableLiveData<String>()
  val syncButtonEnabled = MutableLiveData<Boolean>()

  val bluetoothState: LiveData<WearableDeviceInfo?> = healthRepository.getWeightLiveData()
  val quizState: LiveData<QuizDto?> = healthRepository.getQuizLiveData()
  val carbonOffsetResult = MutableLiveData<Resource<CarbonOffsetResponse>>()

  val actionEvent = SingleLiveEvent<GameType>()
  val stopEvent = SingleLiveEvent<Unit>()
  val resetEvent = SingleLiveEvent<Unit>()
  val clearEvent = SingleLiveEvent<Resource<Unit>>()
  var user: UserResponseModel? = null
  var searchLink: String? = null

  var  syncStatus =  BrowserResultCode.NA.value
  fun setSyncButtonEnabled(enabled: Boolean) {
    Timber.d("[SYNC] Sync button enabled? $enabled")
    syncButtonEnabled.postValue(enabled)
  }

  val healthState: LiveData<UserDto?> = healthRepository.getUser()
  fun checkForSummary(actions: List<Int>, config: GetConfigDto) {
    if (actions.containsAction(ActionCode.RequestLeaderboardSummary)) {
      // Rank deletion and the summary fetch run as separate coroutines, so the fetch does not wait
      // for the deletion to finish.
      viewModelScope.launch {
        deleteAllRanks()
      }
      postLoading(summaryResult)
      viewModelScope.launch {
        getLeaderBoardSummary(config)
      }
      logLogic(
        viewModelScope, "checkForSummary action is RequestLeaderboardSummary",
        AnalyticsFeature.Leaderboard
      )
    }else{
      logLogic(
        viewModelScope, "checkForSummary action is NOT RequestLeaderboardSummary",
        AnalyticsFeature.Leaderboard
      )
    }
  }

  fun getConfig(actions: List<Int>) {
    viewModelScope.launch {
      mutex.lock()
      try {
        // Checked under the mutex. The flag is cleared in finally when the fetch ends, so later
        // calls fetch again. Returning from inside try still runs finally, so the mutex is always
        // released.
        if (isConfigFetching) return@launch
        isConfigFetching = true
        postLoading(configResult)
        val response = leaderboardRepository.fetchConfig()
        if (response is NetworkResponse.Success) {
          actionNames(actions)?.let {
            logApiCall(
              viewModelScope,
              "Get Config Success: $it", AnalyticsFeature.Sync
            )
          }
          val config = response.body!!.toConfigModel(actions)
          postSuccess(configResult, config)

          // Only prize and compensation-points action codes are passed on. Every other code in
          // actions is ignored here.
          val prizeEvents = actions.filter {
            it == ActionCode.PrizeReceived.value ||
              it == ActionCode.CompensationPointsReceived.value
          }
          healthRepository.handlePrizeEvents(prizeEvents)
        }
        else if (response is NetworkResponse.ErrorResponse) {
          actionNames(actions)?.let {
            logApiCall(
              viewModelScope,
              "Get Config Failure: $it", AnalyticsFeature.Sync
            )
          }
          postResult(configResult, response)
          isConfigFetching = false
        }
      } finally {
        isConfigFetching = false
        mutex.unlock()
      }
    }
  }

  /**
   * A missing Bluetooth state counts as not connected.
   */
  fun isBleReady() = bluetoothState.value?.isConnected ?: false

  // Members the dashboard uses

  /** Same check, logging the answer when [log] is set. */
  fun isBleReady(log: Boolean): Boolean {
    val ready = isBleReady()
    if (log) Timber.d("[SYNC] BLE ready? $ready")
    return ready
  }

  /** The header subtitle: when the last sync happened. */
  val subtitle: LiveData<String> get() = syncStage
  val syncEnabled: LiveData<Boolean> get() = syncButtonEnabled
  /** Result of accepting a scratch card (challenge or booster). */
  val activateResult get() = quizResult
  val boosterActivation get() = activateResult
  /** Success is posted once the profile has loaded and its details are fetched. */
  val syncCheck: LiveData<Resource<BlueProgramSubscriptionDto>> get() = profileDetailsResult

  /** [profileDetailsResult], as the retry of the subscription load names it. */
  val loadingState: MutableLiveData<Resource<BlueProgramSubscriptionDto>> get() = profileDetailsResult

  /** Loads the blue-program subscription details into [profileDetailsResult]. */
  suspend fun subscribeToBlueProgram() = getBlueProgramSubscription()
  val userState: LiveData<UserDto?> get() = healthState
  val offsetState get() = carbonOffsetResult

  /** Set when a refresh is asked for (pull to refresh); the sync starts on the next resume. */
  var onRefresh = false
  /** Lets the next resume pass without a refresh (e.g. coming back from a sheet). */
  var skipNextRefresh = false
  /** Whether the dashboard should try to reconnect a known but disconnected bottle. */
  var shouldAutoReconnect = true
  /** Whether the dashboard is on screen (so a carousel target can wait for it). */
  var isActive = false
  val syncInProgress: Boolean get() = isSyncing

  fun syncMetrics(isAuto: Boolean) = startSync(isAuto)

  fun sync(isAuto: Boolean) = startSync(isAuto)

  fun setRefreshing(refreshing: Boolean) {
    onRefresh = !refreshing
    if (!refreshing) startSync(false)
  }

  fun reconnectBottle() {
    shouldAutoReconnect = false
    BleClient.pushEvent(BleEvent.ReconnectChanged(true))
  }

  fun activateBooster(id: String) {
    postLoading(quizResult)
    viewModelScope.launch { activate(id) }
  }

  fun abortChallenge(id: String) {
    postLoading(clearEvent)
    viewModelScope.launch { abort(id) }
  }

  /** Submits quiz answers; the result (and any announcement) arrives in redeemResult. */
  fun supportEasy(answers: SubmitQuizBody) {
    postLoading(redeemResult)
    viewModelScope.launch { submitQuizCoroutine(this@MainViewModel, answers) }
  }

  fun getScratchAndPlayCard() {
    postLoading(scratchResult)
    viewModelScope.launch { getScratchAndPlay() }
  }

  fun offsetCarbon(amount: Double) {
    postLoading(carbonOffsetResult)
    viewModelScope.launch { postCo2Offset(amount) }
  }

  fun subscribeToDevice(device: ExternalDevice) {
    viewModelScope.launch { subscribeToDeviceCoroutine(this@MainViewModel, device) }
  }

  init {
    SubscriptionType.None.value
    healthRepository.refreshState()
    syncStage.value = LastSyncInfo.getLastSyncedLabel()
    // The sync button starts disabled until setSyncButtonEnabled turns it on.
    syncButtonEnabled.value = false
  }

  fun getLeaderBoardDetails(id: String?) {
    postLoading(leaderboardDetails)
    // A null or blank id posts a result without calling the server.
    if (id.isNullOrBlank()) {
      postResult(leaderboardDetails)
    } else {
      viewModelScope.launch {
        val response = leaderboardRepository.fetchLeaderboardDetails(id)
        if (response is NetworkResponse.Success) {
          Timber.i("get link successfully")
          postSuccess(leaderboardDetails, response.body!!.toLeaderboardItem())
        }
        else if (response is NetworkResponse.ErrorResponse)
          postResult(leaderboardDetails, response)
      }
    }
  }

  fun getProfile(skipIfLoaded: Boolean) {
    // Fetches unless skipIfLoaded is true and profileLoaded is already set.
    if (!skipIfLoaded || !profileLoaded) {
      postLoading(profileResult)
      // The job is kept so that reset can cancel a profile load that is still running.
      profileJob = viewModelScope.launch {
        val response = profileRepository.getProfile()
        if (response is NetworkResponse.Success) {
          // On success the user is stored and loading of the subscription details starts.
          user = response.body
          postLoading(profileDetailsResult)
          viewModelScope.launch {
            getBlueProgramSubscription()
          }
        }
        else if (response is NetworkResponse.ErrorResponse) {
          postResult(profileResult, response)
        }
      }
    }
  }

  /**
   * Uses setValue, so call only on the main thread.
   */
  fun clearResults() {
    deviceSetupResult.value = null
    statusResult.value = null
    externalDeviceResult.value = null
  }

  /**
   * Uses setValue, so call only on the main thread. Sync and profile jobs are cancelled before
   * their results are cleared.
   */
  fun reset() {
    syncJob?.cancel()
    syncJob = null
    profileJob?.cancel()
    profileJob = null
    stopEvent.value = Unit
    profileResult.value = null
    syncResult.value = null
    syncButtonEnabled.value = false
    syncStage.value = null
    healthRepository.clearState()
    profileLoaded = false
    clearResults()
    progressMessage.postValue(null)
  }

  fun resetSync() {
    setSyncButtonEnabled(true)
    progressMessage.postValue(null)
    syncStage.postValue(LastSyncInfo.getLastSyncedLabel())
    // Clears both flags so the next startSync is accepted.
    isReadingFromBottle = false
    isSyncing = false
  }

  fun setupDevice(device: ExternalDevice) {
    isSettingUpDevice = true
    // Sync stays disabled while the device is being linked.
    setSyncButtonEnabled(false)
    progressMessage.postValue(getStringFormatted(R.string.device_signin, device.healthTrackerType.displayName))
    postLoading(deviceSetupResult)
    viewModelScope.launch {
      val response = externalDeviceRepository.linkDevice(device.toDeviceModelBody())
      if (response is NetworkResponse.Success) {
        postSuccess(deviceSetupResult, DeviceSetupDto(response.body, device.healthTrackerType))
        // the launcher opens the tracker's authorization with it
        trackerAuthEvent.postValue(DeviceSetupDto(response.body, device.healthTrackerType))
      } else if (response is NetworkResponse.ErrorResponse)
        // On failure the DTO keeps the tracker type with a null body, so observers still know
        // which device failed.
        postResult(deviceSetupResult, response, DeviceSetupDto(null, device.healthTrackerType))
    }
  }

  fun startSync(isAuto: Boolean) {
    // Prevents overlapping syncs. isSyncing is cleared only by resetSync.
    if (isSyncing) return
    isSyncing = true
    setSyncButtonEnabled(false)
    autoSync = isAuto
    Timber.d("[SYNC] Started syncing (Auto? $isAuto)")
    // Auto sync reads from the bottle only when a device address is saved and the Bluetooth
    // adapter is on. Otherwise it goes straight to a server sync with no events.
    if (isAuto) {
      if (PrefsStore.hasDeviceAddress()) {
        val manager = HealthApplication.getAppContext().getSystemService("bluetooth") as? BluetoothManager
        val adapter = manager?.adapter
        if (adapter != null && adapter.isEnabled) {
          viewModelScope.launch {
            // Waits 2000 ms before reading. startSync returns at once while isSyncing is still
            // true, so calls during the wait are ignored.
            delay(2000)
            startReadingFromBottle()
          }
          return
        }
      }
      sendSyncEvents(emptyList(), false)
    } else {
      startReadingFromBottle()
    }
  }

  fun sendSyncEvents(events: List<SyncEventsBody>, uiError: Boolean) {
    postLoading(syncResult)
    progressMessage.postValue(getString2(R.string.syncing))
    logLogic(viewModelScope, "Sending sync events $events", AnalyticsFeature.Sync)
    val syncBody = SyncBody().apply {
      addActivityEvents(events)
      updateSwbMetadata(bluetoothState.value)
    }
    Timber.d("[SYNC] Syncing with server: $syncBody")
    // The job is kept so that reset can cancel a sync that is still running.
    syncJob =
      viewModelScope.launch {
        syncKpisCoroutine(this@MainViewModel, syncBody, uiError)
      }
  }

  override fun onCleared() {
    healthRepository.clear()
    super.onCleared()
  }

  fun startReadingFromBottle() {
    // Without a connected BLE state the bottle read is skipped and a server sync with no events
    // runs instead.
    if (isBleReady()) {
      logLogic(
        viewModelScope, "Started reading from bottle",
        AnalyticsFeature.Sync, AnalyticsFeature.BLE
      )
      isReadingFromBottle = true
      progressMessage.postValue(getString2(R.string.reading_from_bottle))
      Timber.d("[SYNC] Started reading from bottle")
      BleClient.pushEvent(BleEvent.Reading(BleState.TransferState.started))
    } else
      sendSyncEvents(emptyList(), false)
  }

  fun registerPushToken(token: String, forceSync: Boolean) {
    // Without a stored user id nothing is registered and no loading state is posted.
    val userId = PrefsStore.getUserId() ?: return
    val body = FcmRegistrationBody(userId, token)
    postLoading(refreshEvent)
    pushNotificationsRepository.registerToken(body).enqueueWithCallbacks(
      ApiResponseHandler(this),
      NotificationRegistrationFailureHandler(this, forceSync)
    )
  }

  fun unregisterPushToken() {
    val userId = PrefsStore.getUserId() ?: return
    pushNotificationsRepository.unregisterToken(userId).enqueueWithCallbacks({}, {})
  }

  fun unsubscribeFromExternalDevice(device: ExternalDevice) {
    // A device with no tracker type is not unlinked, and no loading state is posted.
    if (device.healthTrackerType.isNone) return
    postLoading(externalDeviceResult)
    viewModelScope.launch {
      val response = externalDeviceRepository.unlinkDevice(device.toDeviceModelBody())
      if (response is NetworkResponse.Success) {
        // A successful unlink resets the health source to NONE.
        healthRepository.setHealthSource(HealthSource.NONE)
        postSuccess(externalDeviceResult, device)
      }
      else if (response is NetworkResponse.ErrorResponse)
        // On failure the tracker type is kept with a null first field, so observers still know
        // which device failed to unlink.
        postResult(externalDeviceResult, response, ExternalDevice(null, device.healthTrackerType))
    }
  }

  fun fetchFcmToken(forceSync: Boolean) {
    FirebaseMessaging.getInstance().token.addOnCompleteListener {
      if (!it.isSuccessful)
        toastEvent.value = getString2(R.string.unable_to_fetch_token)
      else if (!it.result.isNullOrEmpty() && PrefsStore.isAuthenticated())
        registerPushToken(it.result!!, forceSync)
    }
  }

  // ---- Launcher (MainActivity) state and events ----

  /** Tracker setup details to open the tracker's authorization for. */
  val trackerAuthEvent = SingleLiveEvent<DeviceSetupDto>()
  val truSleepEvent = SingleLiveEvent<Unit>()
  /** Pending celebration action codes (ActionCode values). */
  val celebrationsEvent = SingleLiveEvent<List<Int>>()
  val deleteAppSnackbarEvent = SingleLiveEvent<Boolean>()
  val showDeleteAppSnackbar get() = deleteAppSnackbarEvent
  var browserResultCode: Int get() = syncStatus; set(value) { syncStatus = value }
  fun linkDevice(device: ExternalDevice) = setupDevice(device)
  fun unlinkDevice(device: ExternalDevice) = unsubscribeFromExternalDevice(device)
  /** A new user state to route to; null lets the launcher work it out from the stored flags. */
  val userStateEvent = SingleLiveEvent<UserState?>()
  val reminderEvent = SingleLiveEvent<Unit>()
  val notificationPermissionEvent = SingleLiveEvent<Unit>()
  val locationPermissionEvent = SingleLiveEvent<Unit>()
  val logoutEvent = SingleLiveEvent<Unit>()
  val dashboardEvent = SingleLiveEvent<Unit>()
  val leaderboardEvent = SingleLiveEvent<Unit>()
  val rewardsEvent = SingleLiveEvent<Unit>()
  val trackerConnected = MutableLiveData<Boolean>()

  /** Set when the launcher was opened from a notification that picked a dashboard action or tab. */
  var navigatedFromNotification = false
  /** Game the dashboard should open (quiz or scratch card). */
  val dashboardAction get() = actionEvent
  val selectedDashboardTab = MutableLiveData<DashboardTab>()
  /** Marketplace tab (type or id) a notification asked for. */
  val marketplaceSelection: LiveData<String> = MutableLiveData()
  var wasPaused = false

  /** Group code from a dynamic link, waiting until the user may join. */
  var pendingGroupCode: String? = null

  /** The repository holding the tracker (bottle) state. */
  val trackerRepository: HealthRepository get() = healthRepository

  /** Re-reads the profile, which carries the linked trackers. */
  fun refreshTrackers() = getProfile(false)

  fun loadUser() = getProfile(false)

  /** A server sync with no events, which brings the current points. */
  fun loadPoints() = sendSyncEvents(emptyList(), false)

  /** Fetches the push token and registers it; [force] also forces the sync after registering. */
  fun registerForNotifications(force: Boolean) = fetchFcmToken(force)

  /** Follows the progress notification switch: on registers the push token, off unregisters it. */
  fun updateReminder(enabled: Boolean) = if (enabled) fetchFcmToken(false) else unregisterPushToken()

  /** Result of joining a group from a link: the joined group, or the error. */
  val joinResult = MutableLiveData<Resource<GroupLeaderboardItem?>>()

  /** joinResult under the name the leaderboard uses when it resets it after handling. */
  val joinGroupResult get() = joinResult

  fun joinGroup(code: String) {
    postLoading(joinResult)
    viewModelScope.launch {
      val response = leaderboardRepository.joinGroup(GroupLinkModel(code))
      logApiCall(viewModelScope, "Join group from link: ${response is NetworkResponse.Success}", AnalyticsFeature.Leaderboard)
      if (response is NetworkResponse.Success) postSuccess(joinResult, response.body?.toLeaderboardItem())
      else if (response is NetworkResponse.ErrorResponse) postResult(joinResult, response)
    }
  }

  /**
   * Fetches the previous round's summary at once (a prize or compensation action arrived), with
   * the loaded config, or an empty one while none is loaded.
   */
  fun showSummary(actions: List<Int>) {
    val config = configResult.value?.data ?: GetConfigDto()
    logLogic(viewModelScope, "showSummary for ${actionNames(actions)}", AnalyticsFeature.Leaderboard)
    viewModelScope.launch { deleteAllRanks() }
    postLoading(summaryResult)
    viewModelScope.launch { getLeaderBoardSummary(config) }
  }

  /** checkForSummary with the loaded config; [onChecked] runs once the check has been started. */
  fun checkForSummary(actions: List<Int>, onChecked: () -> Unit) {
    checkForSummary(actions, configResult.value?.data ?: GetConfigDto())
    onChecked()
  }

  /** Sets the user's programme (SubscriptionType value), e.g. back to None on sign-out. */
  fun updateUserType(type: Int) {
    val current = profileDetailsResult.value?.data ?: BlueProgramSubscriptionDto()
    healthRepository.setSettings(current.copy(type = type))
  }

  /** Sends the events read from the tracker to the server. */
  fun syncEvents(events: List<SyncEventsBody>, uiError: Boolean) {
    postLoading(syncResult)
    progressMessage.postValue(getString2(R.string.syncing))
    val syncBody = SyncBody().apply {
      addActivityEvents(events)
      updateSwbMetadata(bluetoothState.value)
    }
    syncJob = viewModelScope.launch { syncKpisCoroutine(this@MainViewModel, syncBody, uiError) }
  }

  /** Prize and compensation actions that need no celebration screen are acknowledged at once. */
  fun handleActions(actions: List<Int>) = acknowledgeCelebrations(actions)

  /** Tells the server that the given celebration action codes were shown. */
  fun acknowledgeCelebrations(actions: List<Int>) {
    logLogic(viewModelScope, "Celebrations shown: ${actionNames(actions)}", AnalyticsFeature.Sync)
    sendSyncEvents(emptyList(), false)
  }

  /** "More info" on the TruSleep dialog: it is not offered again. */
  fun onTruSleepMoreInfo() = PrefsStore.setNeverShowTruSleep(true)

  /** Events from the app-wide bus: a new push token is registered while notifications are on. */
  fun onAppEvent(event: SyncEvent) {
    if (event is SyncEvent.RegisterToFcmEvent && PrefsStore.isNotificationEnabled()) {
      registerPushToken(event.token, true)
    }
  }
}
