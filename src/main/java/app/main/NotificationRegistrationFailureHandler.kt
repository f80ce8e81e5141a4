/*
 * Handles a failed push registration. It always logs the failure. For an automatic attempt it
 * persists a failure flag; for any other attempt it posts an error refresh event.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.postError
import com.quavelio.HealthApplication

internal class NotificationRegistrationFailureHandler(
    private val viewModel: MainViewModel,
    private val isAutoRegistration:Boolean
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.viewModelScope.logLogic("Push Notification Registration failed. is Auto Registration? $isAutoRegistration",AnalyticsFeature.Notification)

        if(isAutoRegistration){
            // apply() writes in the background. This handler sets the flag but never clears it.
            PreferenceManager.getDefaultSharedPreferences(HealthApplication.appContext()).edit()
                .putBoolean("notification_registration_failed", true).apply()
        }
        else{
            viewModel.refreshEvent.postError()
        }

    }
}
