/*
 * Reads the Play install referrer once its client connects and sends its utm parameters as a
 * "campaign_details" analytics event through AnalyticsLogger. The client is passed in already
 * created, and this listener ends its connection on each handled response. An OK result first
 * clears the "getInstallReferrer" preference flag, then parses the referrer string. Not-supported
 * and unavailable results only log an error for the Referrer feature. Any other response code
 * matches no branch.
 */
package app.bottle2

import androidx.preference.PreferenceManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import app.logging.AnalyticsFeature
import app.logging.logError
import com.quavelio.HealthApplication

class InstallReferrerListener(private val client: InstallReferrerClient) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {

            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // The flag is cleared before the referrer is read, so it stays false even if
                // reading or parsing throws afterwards.
                PreferenceManager.getDefaultSharedPreferences(HealthApplication.getInstance())
                    .edit().putBoolean("getInstallReferrer", false).apply()

                // There is no catch here. An exception still reaches the caller, but the finally
                // block ends the connection first.
                try {
                val response: ReferrerDetails = client.installReferrer
                val referrer = response.installReferrer

                val params = referrer.split("&").filter { it.contains("=") }
                // Each "&" pair is split on "=", for example "utm_source=a&x=b" gives {source=a,
                // campaign=b}. Unknown keys also map to "campaign", and associate keeps the last
                // value per key. Pairs without "=" are skipped. Values are not URL-decoded.
                val paramMap = params.associate {
                    // Only pairs containing "=" get this far, so cols has at least two entries.
                    // For "a=b=c" only "b" is kept.
                    val cols = it.split("=")
                    when (cols[0]) {
                        "utm_source" -> "source" to cols[1]
                        "utm_medium" -> "medium" to cols[1]
                        "utm_term" -> "term" to cols[1]
                        "utm_content" -> "content" to cols[1]
                        "utm_campaign" -> "campaign" to cols[1]
                        else -> "campaign" to cols[1]
                    }
                }

                // The values pass through AnalyticsLogger, which truncates each to 100 characters
                // and lowercases it.
                AnalyticsLogger.logEvent(paramMap, "campaign_details")

                } finally {
                    client.endConnection()
                }
            }

            // Logs the error and closes the client without touching the preference flag.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                logError(HealthApplication.getInstance(), "InstallReferrerResponse API not available on the current Play Store app.", AnalyticsFeature.Referrer)

                client.endConnection()
            }
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                logError(HealthApplication.getInstance(), "InstallReferrerResponse Connection couldn't be established.", AnalyticsFeature.Referrer)

                client.endConnection()
            }
        }
    }


    /**
     * Does nothing, so a dropped service connection is neither retried nor logged.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
