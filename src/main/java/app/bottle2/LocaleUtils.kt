/*
 * Resolves the app locale: the device default when its language is Arabic, English otherwise.
 * Every other accessor here returns that same value.
 */
package app.bottle2

import java.util.Locale

object LocaleUtils {
    fun getAppLocale(): Locale {
        val appLocale = if (Locale.getDefault().language.equals("ar",true)) Locale.getDefault() else {
            Locale.ENGLISH
        }
        return appLocale
    }

    // The same locale under the names its callers use.
    fun getLocale(): Locale = getAppLocale()
    @get:JvmName("currentLocaleProperty") val currentLocale: Locale get() = getAppLocale()
    fun getCurrentLocale(): Locale = getAppLocale()
    fun currentLocale(): Locale = getAppLocale()
}
