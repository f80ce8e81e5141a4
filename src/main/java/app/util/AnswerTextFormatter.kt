package app.util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ibm.icu.text.ArabicShaping
import com.ibm.icu.text.Bidi
import errors.ThrowableUtils
import app.bottle2.LocaleUtils
import app.logging.Logger
import java.util.Locale

/**
 * The receiver goes last, so "cat".joinWithPrefix(" ", "") gives " cat".
 */
fun String.joinWithPrefix(prefix: String, sep: String) = "$prefix$sep$this"

fun String.toSlug() = this.replace("[^A-Za-z0-9 ]".toPattern().toRegex(), "").replace(" ", "_")

// Upper-cases the first character with the app locale, using title case where that applies.
@Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
fun String.capitalize() = if (isNotEmpty()) StringBuilder().apply {
    val firstChar = this@capitalize[0]
    append(if (Character.isLowerCase(firstChar)) (firstChar.toString()
            .uppercase(LocaleUtils.getLocale()).let { firstCharString ->
                if (firstCharString.length > 1) if (firstChar == 'ŉ') firstCharString
                else firstCharString[0] + firstCharString.substring(1).lowercase()
                else firstChar.toString()
                    .uppercase(Locale.ROOT).let { if (firstCharString == it) Character.toTitleCase(firstChar).toString() else firstCharString }
            }) else firstChar
            .toString()
    )
    append(this@capitalize.substring(1))
}.toString() else this@capitalize

fun String.truncate(maxLength: Int) = if (this.length > maxLength) this.substring(0, maxLength) else this

fun <T> String.asJsonObject(clazz: Class<T>) = try {
    Gson().fromJson(this, clazz)
} catch (e: JsonSyntaxException) {
    Logger.log(ThrowableUtils.describe(e))
    null
}

@Throws(Exception::class)
fun String.isNewerVersion(version: String): Boolean {
    val currentParts = this.split(".").map { it.toIntOrNull() }
    val newParts = version.split(".").map { it.toIntOrNull() }
    // Any part that is not an integer throws, so the null skips below never fire; "1.2.a" throws.
    if (currentParts.any { it == null } || newParts.any { it == null })
        throw Exception("One of the given strings is malformed. Both strings should follow the format \"x.x.x\" where x is an integer.")
    // Only the shared leading parts count, so "1.2" against "1.2.5" is false; true means the
    // receiver is higher, e.g. "2.0" against "1.9".
    for (i in 0..<kotlin.math.min(currentParts.size, newParts.size)) {
        val currentPart = currentParts[i] ?: continue
        val newPart = newParts[i] ?: continue
        if (currentPart > newPart)
            return true
        if (currentPart < newPart)
            return false
    }
    return false
}

// True if this equals [other] or contains it right after a space, ignoring case.
fun String.matchesIgnoringSpaces(other: String): Boolean {
    // The leading space means "big cat" matches "cat" but "bobcat" does not.
    val otherSpaced = other.joinWithPrefix(" ", "")
    return this.equals(other, ignoreCase = true)
            || this.contains(otherSpaced, ignoreCase = true)
}

// Shapes Arabic letters and reorders the text into visual order for display.
fun String.shapeArabic(): String = ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(this)
    .let { Bidi(it, Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT).writeReordered(Bidi.DO_MIRRORING.toInt()) }

/** The helpers above under the names their static-style callers use. */
object AnswerTextFormatter {
    fun format(text: String): String = text.shapeArabic()

    fun formatName(text: String): String = text.toSlug()

    fun limitLength(maxLength: Int, text: String): String = text.truncate(maxLength)

    fun <T> fromJson(json: String, clazz: Class<T>): T? = json.asJsonObject(clazz)

    fun capitalize(text: String): String = text.capitalize()

    /** True when [version] is newer than [other]; throws on a malformed version. */
    fun isNewerVersion(version: String, other: String): Boolean = version.isNewerVersion(other)

    fun truncate(maxLength: Int, text: String): String = text.truncate(maxLength)

    /** Screen class name for analytics: letters, digits and underscores only. */
    fun toScreenClass(name: String): String = name.toSlug()
}
