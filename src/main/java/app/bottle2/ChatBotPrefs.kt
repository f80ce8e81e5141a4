/*
 * Reads the user's chat bot language choice. When no choice is stored, English is assumed unless
 * the app locale is Arabic.
 */
package app.bottle2

import android.content.Context
import java.util.Locale

object ChatBotPrefs {

    fun isBotLanguageEnglish(context: Context): Boolean {
        val appLocale = LocaleUtils.getAppLocale()

        return context.getSharedPreferences("chatBotPref", Context.MODE_PRIVATE)
            .getBoolean(
        "botLanguage",

        appLocale.language.equals(Locale.ENGLISH.language, ignoreCase = true)
    )
    }
}
