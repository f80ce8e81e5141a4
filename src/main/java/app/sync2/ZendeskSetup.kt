package app.sync2

import android.os.Build
import app.bottle2.PrefsStore
import app.config3.EnvironmentConfig
import app.dto.UserDto as User2
import app.logging.AnalyticsFeature
import app.logging.logLogic
import app.util.AnswerTextFormatter
import com.quavelio.HealthApplication
import java.util.Locale
import app.logging.Logger
import zendesk.core.Zendesk
import zendesk.support.CustomField
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

/**
 * The URLs are read once from the current environment config, when this object is first accessed.
 */
object ZendeskSetup {

    val supportUrl: String
    val helpCenterUrl: String

    // The Zendesk application and OAuth client ids given to Zendesk.init at start-up; the support
    // SDK here is a local stand-in, so they only identify this app to it.
    const val appId: String = "quavelio-android"
    const val clientId: String = "mobile_sdk_client_quavelio"

    init {
        val env: EnvironmentConfig = EnvironmentConfig.current
        supportUrl = env.supportUrl
        helpCenterUrl = env.helpCenterUrl
    }

    // Custom fields describing the app version, device, tracker and user.
    fun buildCustomFields(): List<CustomField> {

        // With no user, the phone and country fields are sent as empty strings. The version is the
        // literal "4.9.2" and is not read from the build. Locale.ENGLISH keeps the OS label
        // independent of the device locale.
        val user: User2? = PrefsStore.user
        return listOf(
            CustomField(360023140057, "4.9.2"),
            CustomField(360023140157, "${AnswerTextFormatter.capitalize(Build.MANUFACTURER)} ${Build.MODEL}"),
            CustomField(360022922058, String.format(Locale.ENGLISH, "Android %s", Build.VERSION.RELEASE)),
            CustomField(360023140337, PrefsStore.healthTrackerType.displayName),
            CustomField(6639747250717, user?.phoneNumber ?: ""),
            CustomField(8124654663965, user?.countryName ?: "")
        )
    }

    /** Custom fields for a support request, as the launcher passes them. */
    fun customFields(): List<CustomField> = buildCustomFields()

    /**
     * Called when the notifications screen is marked seen while notifications are already on:
     * registers this device for support push notifications.
     */
    fun onNotificationsScreenSeen() = registerForPush()

    /**
     * The start is always logged. After that, it returns quietly if Zendesk has no instance or
     * provider. A missing user id registers as an empty string.
     */
    fun registerForPush() {
        val app: HealthApplication = HealthApplication.instance
        logLogic(app, "Started registration process with Zendesk notifications", AnalyticsFeature.Notification)

        (Zendesk.INSTANCE ?: return)
            .provider()
            ?.pushRegistrationProvider()
            ?.registerWithDeviceIdentifier(PrefsStore.userId ?: "", object : ZendeskCallback<String>() {
                override fun onSuccess(result: String) {
                    logLogic(app, "Successfully registered to Zendesk notifications", AnalyticsFeature.Notification)
                    Logger.info("Zendesk Push Registration Success. Result = $result")
                }

                // Failure is only logged. Nothing here retries the registration.
                override fun onError(errorResponse: ErrorResponse) {
                    Logger.info("Zendesk Push Registration Failure. Reason = ${errorResponse.reason}")
                    logLogic(
                        app,
                        "Failed to register to Zendesk notifications: ${errorResponse.reason}",
                        AnalyticsFeature.Notification
                    )
                }
            })
    }
}
