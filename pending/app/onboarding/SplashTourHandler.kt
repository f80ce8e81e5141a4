package app.onboarding

import app.prefs.HashHelper
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.onboarding.quavelio.view.QuavelioSplashScreen

class SplashTourHandler(private val splashScreen: QuavelioSplashScreen)
    :rq.b_2<Unit> {

    override fun c(t: Unit) {
        // The tour flag is written before navigating to sign-in, so it is already stored when the
        // splash screen is left.
        HashHelper.putBoolean(
            HealthApplication.instance,
            "com.quavelio.is_tour_completed",
            true
        )
        splashScreen.navigationManager
            .navigate(R.id.action_quavelioSplashScreen_to_signinFragment)
    }

}
