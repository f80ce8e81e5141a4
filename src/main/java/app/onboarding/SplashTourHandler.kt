/*
 * Marks the onboarding tour as completed, then moves from the splash screen to sign-in.
 */
package app.onboarding

import app.bottle2.PrefsStore as HashHelper
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.onboarding.quavelio.view.QuavelioSplashScreen

class SplashTourHandler(private val splashScreen: QuavelioSplashScreen)
    :io.reactivex.rxjava3.functions.Consumer<Unit> {

    override fun accept(t: Unit) {
        // The flag is saved under "com.quavelio.is_tour_completed" before navigation starts, so it
        // is already stored once the sign-in screen opens.
        HashHelper.putBoolean(
            HealthApplication.instance,
            "com.quavelio.is_tour_completed",
            true
        )
        splashScreen.navigationManager
            .navigate(R.id.action_quavelioSplashScreen_to_signinFragment)
    }

}
