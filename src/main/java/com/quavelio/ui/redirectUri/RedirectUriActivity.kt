/*
 * Runs an OAuth authorization in a browser custom tab and hands the outcome back to the calling
 * activity through setResult. onCreate picks a provider from the tracker type and works out the
 * URL to open: a link URL extra if one is given, otherwise the provider's auth URL built from the
 * OAuth id. The first onResume opens the tab and returns without finishing. When the redirect
 * arrives, onNewIntent stores it, and the next onResume parses its data, sets a result code and
 * finishes. The authorizationStarted flag is what sends each resume down the right path.
 */
package com.quavelio.ui.redirectUri

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.domain.HealthSource as HealthTrackerType
import app.logging.AnalyticsFeature
import app.logging.logUserInteraction
import androidx.browser.customtabs.CustomTabsIntent as BrowserTabIntent
import com.quavelio.R
import androidx.core.content.ContextCompat as ColorResources
import org.kodein.di.android.closestDI
import org.kodein.di.DIAware
import org.kodein.di.Instance
import app.logging.Logger
import oauth.DeviceServiceFactory
import oauth.FitbitOAuthProvider
import oauth.GarminOAuthProvider
import oauth.GoogleOAuthProvider
import oauth.HuaweiOAuthProvider
import oauth.OAuthProvider
import oauth.OAuthResult
import org.kodein.di.DI
import org.kodein.type.generic

/**
 * [RedirectUriActivity] launches a custom tab to do authorization,
 * parses the result, and sends the auth code back to the calling activity.
 */
class RedirectUriActivity : AppCompatActivity(), DIAware {

    /**
     * Kodein container taken from the nearest context; it must be available before
     * mDeviceServiceFactory is first read in onCreate.
     */
    override val di: DI by closestDI()

    private val mDeviceServiceFactory: DeviceServiceFactory by Instance(
        generic<DeviceServiceFactory>()
    )

    /**
     * URL opened in the custom tab. If it stays null, no tab is launched and the first onResume
     * goes straight to the result branches.
     */
    var redirectUri: Uri? = null
    var authHandler: OAuthProvider? = null
    /**
     * Set once the tab has been launched, so later resumes handle the redirect instead of opening
     * the tab again.
     */
    private var authorizationStarted = false
    /**
     * Decides between result code 1012 (link URL given) and 1011 (auth URL built from the OAuth
     * id).
     */
    private var hasLinkUrl = false
    private var healthTrackerType = HealthTrackerType.NONE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val oauthId: String? = intent.getStringExtra("OAUTH_ID")
        val linkUrl: String? = intent.getStringExtra("LINK_URL")
        hasLinkUrl = !linkUrl.isNullOrEmpty()
        // A missing extra falls back to NONE. A non-null extra of another type makes this cast
        // throw.
        healthTrackerType = (intent.getSerializableExtra("TRACKER_TYPE") ?: HealthTrackerType.NONE) as HealthTrackerType

        // The factory is resolved through DI before the provider is picked
        authHandler = mDeviceServiceFactory.let {
            // NONE and any other unlisted type give a null provider. No auth URL can then be
            // built, and parseResult is skipped later, which counts as a failure.
            when (healthTrackerType) {
                HealthTrackerType.GARMIN -> GarminOAuthProvider()
                HealthTrackerType.FITBIT -> FitbitOAuthProvider()
                HealthTrackerType.HUAWEI -> HuaweiOAuthProvider()
                HealthTrackerType.GOOGLE_FIT -> GoogleOAuthProvider()
                else -> null
            }
        }

        // A non-empty link URL takes priority and oauthId is ignored. With no link URL and a null
        // oauthId, redirectUri stays null.
        if (!hasLinkUrl) {
            oauthId?.let {
                redirectUri = authHandler?.buildAuthUrl(it)
            }
        } else {
            redirectUri = Uri.parse(linkUrl)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onResume reads intent.data. Without this call it would still see the launch intent
        // instead of the redirect.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        if (!authorizationStarted && redirectUri != null) {
            authorizationStarted = true

            val builder = BrowserTabIntent.Builder()
            // ORing with 0xFF000000 forces the alpha byte to fully opaque, so 0x00336699 becomes
            // 0xFF336699. colorSplash is not ORed and keeps its resource alpha.
            val color = ColorResources.getColor(this, R.color.colorPrimary) or COLOR_OPACITY_FF_PREFIX
            val statusColor = ColorResources.getColor(this, R.color.colorPrimary) or COLOR_OPACITY_FF_PREFIX
            val colorSplash = ColorResources.getColor(this, R.color.colorPrimary)
            val map = Bundle()
            map.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", statusColor)
            map.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", colorSplash)
            map.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", color)
            builder.setShareState(2)
            builder.setDefaultColorSchemeParams(androidx.browser.customtabs.CustomTabColorSchemeParams.Builder().setToolbarColor(statusColor).setSecondaryToolbarColor(colorSplash).setNavigationBarColor(color).build())
            val customTabs = builder.build()
            val intent = customTabs.intent
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
            try {
                // The guard above has already checked that this is non-null.
                intent.data = redirectUri!!

                startActivity(intent, customTabs.startAnimationBundle)
            } catch (e: android.content.ActivityNotFoundException) {
                // No app can open the tab, so the caller receives 1013 and this activity closes.
                setResult(RESULT_BROWSER_NOT_FOUND, Intent())
                finish()
            } catch (e: Exception) {
                logUserInteraction(lifecycleScope, AUTHORIZATION_CANCELLED, AnalyticsFeature.HealthTrackerSubscription)
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
            // The activity stays open until the browser redirects back to it
            return
        } else if (intent.data != null) {
            Logger.debug("Authorization completed")

            val uri = intent.data
            // A missing provider is treated as a failure with a null code and a null description.
            val result = authHandler?.parseResult(uri) ?: OAuthResult.OAuthFailure(null, null)
            val success = result is OAuthResult.OAuthSuccess
            val code = result.code

            if (success) {
                logUserInteraction(lifecycleScope, AUTHORIZATION_SUCCEEDED, AnalyticsFeature.HealthTrackerSubscription)
                Logger.debug("Authorization code received")
                val returnIntent = Intent()
                returnIntent.putExtra("AUTH_CODE", code)
                returnIntent.putExtra("TRACKER_TYPE", healthTrackerType)
                // For example, a link URL flow gets 1012 and an OAuth id flow gets 1011; the
                // caller receives AUTH_CODE and TRACKER_TYPE either way.
                val resCode: Int = if (hasLinkUrl) {
                    RESULT_AUTH_CODE_WITH_LINK
                } else {
                    RESULT_AUTH_CODE
                }
                setResult(resCode, returnIntent)
            } else if (result is OAuthResult.OAuthFailure) {
                logUserInteraction(
                    lifecycleScope,
                    "$AUTHORIZATION_FAILED$code. ${result.errorDescription}",
                    AnalyticsFeature.HealthTrackerSubscription
                )
                Logger.warn("Authorization failed: $code. ${result.errorDescription}")
            }
        } else {
            // Reached when the activity resumes after the tab was launched but no redirect data
            // arrived, such as the tab being closed.
            Logger.warn("Authorization cancelled")
            logUserInteraction(lifecycleScope, AUTHORIZATION_CANCELLED, AnalyticsFeature.HealthTrackerSubscription)
            setResult(Activity.RESULT_CANCELED, Intent())
        }
        finish()
    }

    companion object {
        private const val AUTHORIZATION_CANCELLED = "Authorization cancelled"
        private const val AUTHORIZATION_FAILED = "Authorization failed: "
        private const val AUTHORIZATION_SUCCEEDED = "Authorization succeeded"
        /**
         * These custom codes do not clash with RESULT_OK (-1) or RESULT_CANCELED (0).
         */
        private const val RESULT_AUTH_CODE = 1011
        private const val RESULT_AUTH_CODE_WITH_LINK = 1012
        private const val RESULT_BROWSER_NOT_FOUND = 1013
        const val COLOR_OPACITY_FF_PREFIX = -0x1000000
    }
}
