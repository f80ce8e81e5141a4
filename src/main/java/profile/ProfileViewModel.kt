/*
 * Holds profile-screen state as LiveData and performs account actions. The user stream comes from
 * the health repository, while the result fields start empty and are filled by extension functions
 * in the other files. Sign-out clears a fixed set of default-preference keys in memory, then
 * revokes the refresh token asynchronously and logs the outcome to analytics; leaving the program
 * takes the same path with a larger key set.
 */
package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.bottle2.AnalyticsLogger
import app.bottle2.PrefsStore
import app.bottle2.TokenStore
import app.domain.UnitSystem
import app.logging.Logger
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.util.enqueueWithCallbacks
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.api.UserResponseModel
import kotlinx.coroutines.launch
import network.ActivityService
import network.AuthenticationRepository
import network.HealthRepository
import network.LeaderboardRepository
import network.ProfileRepository

class ProfileViewModel(
    val healthRepository: HealthRepository,
    val profileRepository: ProfileRepository,
    val authenticationRepository: AuthenticationRepository,
    val activitiesRepository: ActivityService,
    val leaderboardRepository: LeaderboardRepository,
) : ViewModel() {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so loading starts
     * before user below begins observing.
     */
    init {
        healthRepository.loadUser()
    }

    val user = healthRepository.observeUser()

    /**
     * Each Resource lets observers tell success from error; the extension functions set them with
     * postSuccess or postError.
     */
    val profileImageUpdateResult = MutableLiveData<Resource<UserResponseModel>>()
    val signOutEvent = SingleLiveEvent<Resource<Unit>>()
    val deleteAccountEvent = SingleLiveEvent<Resource<Unit>>()
    val nickname = MutableLiveData<String>()
    val nicknameInput = MutableLiveData<String>()
    val nicknameUpdateResult = MutableLiveData<Resource<Unit>>()
    val deleteAllRanksResult = MutableLiveData<Resource<Unit>>()
    val leaveProgramResult = MutableLiveData<Resource<Unit>>()
    val deleteProfilePicResult = MutableLiveData<Resource<UserResponseModel>>()
    val isLoading = MutableLiveData<Boolean>()

    /** The screen's name for [isLoading]. */
    val loadingState: MutableLiveData<Boolean>
        get() = isLoading

    /**
     * Must stay below the property declarations: placed above them, those fields would still be
     * null and these assignments would throw.
     */
    init {
        // value is set directly, which LiveData allows only on the main thread, so the view model
        // has to be created there.
        nickname.value = ""
        isLoading.value = false
        nicknameInput.value = ""
    }

    /**
     * Any exception from the repository is logged and swallowed, and no result is posted, so
     * callers see no outcome.
     */
    fun deleteAllRanks() {
        viewModelScope.launch {
            try {
                Logger.info("Deleting all ranks")
                leaderboardRepository.deleteAllRanks()
            } catch (e: Exception) {
                Logger.error("Delete ranks error: $e")
            }
        }
    }

    /**
     * The flag picks the event name and the key set: signOut(true) logs "leave program" and
     * removes 27 keys, signOut(false) logs "sign out" and removes 13.
     */
    fun signOut(isLeavingProgram: Boolean) {
        val eventName = if (isLeavingProgram) "leave program" else "sign out"

        // Read before the preference edit, so the revoke request carries the values held before
        // sign-out.
        val token = TokenStore.refreshToken
        val userId = PrefsStore.getUserId()

        PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance).edit().apply {
            remove("USER")
            remove("USER_ID")
            remove("group_id")
            remove("UNIT_SYSTEM")
            remove("DEVICE_ADDRESS")
            remove("CONSUMED_WATER")
            remove("seen_how_it_works")
            remove("seen_prizes_unlocked")
            remove("swb_advertisement_closed")
            remove("shouldShowSwitchToQuavelio")
            remove("Water_Notification_Permission")
            remove("notification_registration_failed")
            remove("SELECTED_ENTERTAINER_LOCATION_FILTER")
            if (isLeavingProgram) {
                // Leaving the program also clears the remembered username and card state
                remove("com.quavelio.username")
                remove("scratchCardOnTop")
                remove("scratchCardHidden")
                remove("USER_NAME_EDIT_TEXT")
                remove("scratchCardLastId")
                remove("scratchCardRevealed")
                remove("seen_notifications_screen")
                remove("shrankIncompleteSwbCard")
                remove("exactAlarmPermissionAsked")
                remove("Notification_Enabled")
                remove("googleFitDelayDialogShown")
                remove("shrankIncompleteTrackerCard")
                remove("com.quavelio.LAST_FITBIT_NUTRITION_DIALOG_SHOWN_TIME")
                remove("never_show_again_fitbit_nutrition_dialog")
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the keys are gone before the revoke request is sent.
            apply()
        }

        // signOut returns before the revoke finishes, and local data stays cleared either way;
        // both callbacks log the same event, differing only in the "token revoked" flag, 1 or 0.
        authenticationRepository.revokeToken(token = token, userId = userId)
            .enqueueWithCallbacks(
                onSuccess = {
                    Logger.info("Token Revoked Success")
                    AnalyticsLogger.logEventWithDefaults(
                        eventName,
                        mapOf("token revoked" to "1")
                    )
                },
                onFailure = { throwable ->
                    Logger.error("Token Revoked Error: ${throwable.localizedMessage}")
                    AnalyticsLogger.logEventWithDefaults(
                        eventName,
                        mapOf("token revoked" to "0")
                    )
                }
            )
    }

    companion object {
        /**
         * Any unit system other than METRIC yields the inches label.
         */
        fun getHeightUnitLabel(): String {
            return if (PrefsStore.getUnitSystem() == UnitSystem.METRIC) {
                HealthApplication.instance.resources.getString(R.string.centimeters)
            } else {
                HealthApplication.instance.resources.getString(R.string.inches)
            }
        }
    }

}
