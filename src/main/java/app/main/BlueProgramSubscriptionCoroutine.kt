/*
 * Loads the user's blue program subscription and, on success, copies the view model's current user
 * into healthRepository before publishing results. The subscription and the stored user feed
 * analytics logs, a possible reset event and the sync button state; the subscription is then
 * stored and both profile results are posted. On an error only profileDetailsResult is updated.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.bottle2.PrefsStore
import app.util.postError
import app.util.postSuccess
import app.logging.AnalyticsFeature
import app.logging.logApiCall
import com.quavelio.HealthApplication
import com.quavelio.data.models.BlueProgramSubscriptionResponse
import com.quavelio.data.network.adapters.NetworkResponse

/**
 * Get blue program details for a specific user from the API.
 * Results are sent to:
 * - MainViewModel profileResult
 * - MainViewModel profileDetailsResult
 * - Analytics
 *
 */
suspend fun MainViewModel.getBlueProgramSubscription() {
    when (val response = profileRepository.getBlueProgramSubscription()) {

        is NetworkResponse.Success -> {
            val blueProgramSubscriptionResponse =
                response.body as BlueProgramSubscriptionResponse

            // The flag is whether the view model's user carries swbMetadata; a null user gives
            // false.
            val blueProgramData = blueProgramSubscriptionResponse.toSubscription(
                user?.swbMetadata != null
            )

            // The view model's user must be set before a success arrives, as the non-null
            // assertion throws otherwise.
            val userResponse = user!!
            val userDomain = userResponse.toDomain()

            // This local user shadows the view model property for the rest of the block. An
            // existing stored user is updated and its LiveData value is used, falling back to the
            // converted user while that value is null.
            val user = if (
                healthRepository.hasUser()
            ) {
                healthRepository.updateUser(userDomain)
                healthRepository.userLiveData.value ?: userDomain
            } else {
                healthRepository.saveUser(userDomain).let {
                    userDomain
                }
            }

            if (PrefsStore.hasDeviceAddress && user.bottleDto == null) {
                resetEvent.postValue(Unit)
            }

            profileLoaded = true

            // Only without auto-sync: a nonzero value under this key marks an earlier successful
            // sync, while a missing key reads as 0 and leaves the button unchanged.
            if (!autoSync) {
                val prefs =
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                // enable the sync button if a previous sync was successful.
                if (prefs.getLong(
                        "com.quavelio.LAST_SUCCESSFUL_SYNC",
                        0L
                    ) != 0L
                ) {
                    setSyncButtonEnabled(true)
                }
            }

            logApiCall(
                viewModelScope,
                "Points: ${user.points}, Credits: ${user.credits}",
                AnalyticsFeature.Profile,
                AnalyticsFeature.BLUECREDITS
            )
            logApiCall(
                viewModelScope,
                "Water Progress: ${user.creditsProgress}, " +
                        "Carbon Progress: ${user.carbonFootPrint}, " +
                        "Bottles Saved: ${user.bottlesSaved} ",
                AnalyticsFeature.Profile,
                AnalyticsFeature.BLUECREDITS
            )
            logApiCall(
                viewModelScope,
                "Subscription: ${blueProgramData.name}, " +
                        "effective date: ${blueProgramData.effectiveDate}, " +
                        "expiry date: ${blueProgramData.expiryDate}",
                AnalyticsFeature.BLUEPROGRAM
            )
            healthRepository.setBlueProgramSubscription(blueProgramData)

            // profileResult receives the raw user response, not the stored domain user.
            profileResult.postSuccess(userResponse)
            profileDetailsResult.postSuccess(blueProgramData)
        }

        is NetworkResponse.ErrorResponse -> profileDetailsResult.postError(response)
    }
}
