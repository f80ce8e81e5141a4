package app.util

import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.bottle2.LocaleUtils

/**
 * True when [query] is blank or this text contains it, ignoring case and surrounding spaces:
 * "Coffee Voucher".matchesSearch(" coffee") is true.
 */
fun String.matchesSearch(query: String): Boolean {
    val trimmed = query.trim()
    return trimmed.isEmpty() || contains(trimmed, ignoreCase = true)
}

/** Server texts may carry simple HTML markup (bold, line breaks); it is rendered as styled text. */
fun String.formatText(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Button labels are shown in capitals, in the app's locale. */
fun String.formatButtonText(): String = uppercase(LocaleUtils.getAppLocale())
