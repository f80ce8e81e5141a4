/*
 * Adds client context headers to every outgoing request: the device's default time zone id, an OS
 * name, a fixed app version, the environment's app name and the app locale's language. The OS name
 * is computed once per interceptor instance, on first use.
 */
package app.network.interceptors

import android.content.pm.PackageManager
import app.config3.EnvironmentConfig
import app.bottle2.LocaleUtils
import app.logging.Logger
import com.quavelio.HealthApplication
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import java.util.TimeZone

class HeaderInterceptor : Interceptor {

    /**
     * Built from the environment's platform name, with a suffix when the installer package matches
     * the checked store, then upper-cased with the root locale so the device language can't change
     * it.
     */
    private val osName: String by lazy {
        var name = "Android-${EnvironmentConfig.selected.platformName.capitalize()}"
        try {
            val source = HealthApplication.instance.packageManager.getInstallerPackageName(HealthApplication.instance.packageName)
            if (source != null && source == "com.huawei.appmarket") {
                name+= "-Huawei"
            }
        }catch (e: PackageManager.NameNotFoundException) {
            Logger.error("store: crashed")
        }
        name.uppercase(Locale.ROOT)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val build = chain.request().newBuilder()

        // Add timezone to all requests
        val timeZone = TimeZone.getDefault()
        build.addHeader("TimeZone", timeZone.id)

        // Add OS header
        build.addHeader("os-name", osName)

        // Add app version header
        build.addHeader("app-version", "4.9.2")

        // Add app name header
        build.addHeader("app-name",EnvironmentConfig.selected.appName)

        //add language header
        build.addHeader("X-Accept-Language", LocaleUtils.getAppLocale().language)

        return chain.proceed(
            build.build()
        )
    }
}
