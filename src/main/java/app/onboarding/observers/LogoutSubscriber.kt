/*
 * Logs the user out. It clears the logged-in and onboarded flags in the default shared
 * preferences, starts a token revocation with the refresh token and user id, resets the main view
 * model and then tells the listener. The flags are cleared before the network call starts.
 */
package app.onboarding.observers

import androidx.preference.PreferenceManager
import app.util.enqueueWithCallbacks
import app.bottle2.PrefsStore
import app.bottle2.TokenStore
import com.quavelio.HealthApplication
import com.quavelio.ui.onboarding.healthConditions.view.HealthConditionsFragment
import io.reactivex.rxjava3.functions.Consumer

class LogoutSubscriber(private val fragment: HealthConditionsFragment) : Consumer<Unit> {

    override fun accept(it: Unit) {
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.context).edit().putBoolean(
            "com.quavelio.is_logged_in", false).apply()
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.context).edit().putBoolean("com.quavelio.is_onboarded", false).apply()

        // Both callbacks are empty, so the result of the revocation never blocks or changes the
        // local logout.
        fragment.logoutViewModel.authenticationRepository.revokeToken(TokenStore.refreshToken, PrefsStore.getUserId())
            .enqueueWithCallbacks({ }, { })

        fragment.mainViewModel.reset()
        fragment.listener.onLogout(null)
    }
}
