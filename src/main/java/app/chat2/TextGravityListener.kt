/*
 * Sets the alignment of a user message's text after its first layout pass, once the line count is
 * known, based on the chat language preference.
 */
package app.chat2

import android.content.Context
import android.view.Gravity
import app.bottle2.LocaleUtils
import java.util.Locale

class TextGravityListener(val holder: ChatAdapter.UserMessageHolder): android.view.ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removes itself first so it runs once per registration; each bind of the row adds a fresh
        // listener.
        holder.messageText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textView = holder.messageText
        val lines = textView.lineCount
        val context = textView.context
        val currentLocale = LocaleUtils.getAppLocale()
        // Uses the same botLanguage flag as the bot rows, which defaults to true for an English
        // app locale.
        val language = context.getSharedPreferences("chatBotPref", Context.MODE_PRIVATE).getBoolean("botLanguage", currentLocale.language.equals(Locale.ENGLISH.language, ignoreCase = true))

        // With the flag set, a single line aligns to END and longer text to START; with the flag
        // clear, the text always aligns to START.
        if(language) {
            if (lines > 1) {
                textView.gravity = Gravity.START
            } else {
                textView.gravity = Gravity.END
            }
        }
        else{
            textView.gravity = Gravity.START
        }
    }
}
