package oauth

import app.domain.HealthSource

/**
 * Gives the OAuth provider that authorizes a tracker type through the browser; null for a type
 * that is not linked over OAuth.
 */
class DeviceServiceFactory {
    fun providerFor(type: HealthSource): OAuthProvider? = when (type) {
        HealthSource.GARMIN -> GarminOAuthProvider()
        HealthSource.FITBIT -> FitbitOAuthProvider()
        HealthSource.HUAWEI -> HuaweiOAuthProvider()
        HealthSource.GOOGLE_FIT -> GoogleOAuthProvider()
        else -> null
    }
}
