/*
 * Completes one sign-in request made through the view model's repository. On a clean success it
 * reconciles per-user preferences, saves the tokens and records the user name, then reports the
 * outcome through the view model's LiveData. The stored user name is read twice: first
 * case-insensitively, to decide whether user-scoped keys are removed, then exactly, to decide
 * whether sync time and BottlePrefs data are reset. Failures re-enable submit and post the error.
 */
package signin

import androidx.preference.PreferenceManager
import app.bottle2.BottlePrefs
import app.bottle2.PrefsStore
import app.bottle2.TokenStore
import app.util.postResult
import app.util.postSuccess
import com.quavelio.HealthApplication
import com.quavelio.data.models.api.SignInBody
import com.quavelio.data.network.adapters.NetworkResponse
import java.util.Locale
import timber.log.Timber

/**
 * One-shot callable holding the view model, the request body and the typed user name; it keeps no
 * other state.
 */
class SignInContinuation(
    private val viewModel: SigninViewModel,
    private val body: SignInBody,
    private val username: String
) {
    /**
     * Response kinds other than Success and ErrorResponse match neither branch, so nothing is
     * posted and the submit flag stays as it was.
     */
    suspend operator fun invoke() {
        val networkResponse = viewModel.authenticationRepository.signIn(body)
        if (networkResponse is NetworkResponse.Success) {
            val response = networkResponse.body!!
            if (response.error == null) {
                PrefsStore.securePrefs
                // Null when no user name has been stored yet, which makes the comparison below
                // unequal and so removes the keys.
                val currentStoredUserName = PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                    .getString("com.quavelio.username", null)
                    ?.lowercase(Locale.ROOT)
                // Case-insensitive, so stored "Alice" and typed "alice" count as the same user and
                // nothing is removed.
                if (currentStoredUserName != username.lowercase(Locale.ROOT)) {
                    // clear preferences when logging in with a different user
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("seen_notifications_screen")
                        .apply()
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("Notification_Enabled")
                        .apply()
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("shrankIncompleteSwbCard")
                        .remove("shrankIncompleteTrackerCard")
                        .apply()
                    PrefsStore.clearFitbitNutritionPrefs()
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("scratchCardLastId")
                        .remove("scratchCardRevealed")
                        .remove("scratchCardOnTop")
                        .remove("scratchCardHidden")
                        .apply()
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("googleFitDelayDialogShown")
                        .apply()
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .remove("inactiveNoBottleSectionHiddenNew")
                        .apply()
                }

                TokenStore.saveLoginResponse(response = response)

                // Exact comparison without lowercasing, so stored "Alice" and typed "alice" keep
                // the keys above but still reset sync time and BottlePrefs data.
                if (PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext())
                        .getString("com.quavelio.username", null) != username
                ) {
                    Timber.d("Clearing current user activity settings")
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                        .putLong("com.quavelio.LAST_SUCCESSFUL_SYNC", 0L)
                        .apply()
                    BottlePrefs.resetData()
                }
                // Written only after the token save and both comparisons, so both checks see the
                // previous user; the next sign-in compares against this value.
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                    .putString("com.quavelio.username", username)
                    .apply()
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                    .putString("USER_NAME_EDIT_TEXT", username)
                    .apply()
                // Posted only after every preference write and the token save have been issued.
                viewModel.loginResult.postSuccess(response)
            } else {
                Timber.d("Error occured: ${response.error}")
                // Re-enabling submit lets the user retry after a rejected sign-in.
                viewModel.isSubmitEnabled.postValue(true)
                viewModel.loginResult.postResult(data = response)
            }
        } else if (networkResponse is NetworkResponse.ErrorResponse) {
            viewModel.isSubmitEnabled.postValue(true)
            viewModel.loginResult.postResult(networkResponse)
        }
    }
}
