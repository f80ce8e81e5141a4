package app.navigation.onboarding

import androidx.preference.PreferenceManager
import app.bottle2.PrefsStore
import app.bottle2.TokenStore
import app.util.enqueueWithCallbacks
import com.quavelio.HealthApplication
import com.quavelio.ui.onboarding.onboardingInformation.view.OnboardingInformationFragment
import onboarding.RevokeTokenErrorHandler
import onboarding.RevokeTokenSuccessHandler
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer that logs the user out from the onboarding information screen: clears the
 * logged-in and onboarded flags, revokes the token through the authentication repository
 * with [RevokeTokenSuccessHandler] / [RevokeTokenErrorHandler], resets the shared view
 * model and notifies the listener with a null state.
 */
class LogoutConsumer<T : Any>(private val fragment: OnboardingInformationFragment) : Consumer<T> {
    override fun accept(value: T) {
        // Both flags are cleared before revocation, so the user counts as logged out even if
        // revoking fails.
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
            .edit().putBoolean("com.quavelio.is_logged_in", false).apply()

        PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
            .edit().putBoolean("com.quavelio.is_onboarded", false).apply()

        // Revocation is enqueued asynchronously.
        fragment.onboardingViewModel.authenticationRepository
            .revokeToken(TokenStore.refreshToken, PrefsStore.userId)
            .enqueueWithCallbacks(
                RevokeTokenSuccessHandler,
                RevokeTokenErrorHandler,
            )

        // Reset and notification run right away without waiting for the revoke callback.
        fragment.sharedViewModel.reset()
        fragment.listener.onStateChanged(null)
    }
}
