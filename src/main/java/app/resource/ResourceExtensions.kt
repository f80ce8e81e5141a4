package app.resource

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

// Receiver forms of the helpers in Resources.kt, e.g. R.color.x.getColor(). They live in their own
// file because each has the same JVM signature as its plain form.

fun Int.getColor(): Int = getColor(this)

fun Int.getString(): String = getString(this)

fun Int.getStringFormatted(vararg formatArgs: Any?): String = app.resource.getStringFormatted(this, *formatArgs)

fun Int.getQuantityStringFormatted(count: Int, vararg formatArgs: Any?): String =
    app.resource.getQuantityStringFormatted(this, count, *formatArgs)

fun Int.getFont(): Typeface? = getFont(this)

fun Int.getDrawable() = getDrawable(this)

fun Int.getDimension(): Float = getDimension(this)

// getString with format arguments, as some callers write it.
fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = getStringFormatted(resId, *formatArgs)

/** For Kotlin callers that write ResourceUtils.getString(id). */
object ResourceUtils {
    fun getString(resId: Int) = resId.getString()
    fun getFormattedString(resId: Int, vararg formatArgs: Any?) = resId.getStringFormatted(*formatArgs)
    fun getColor(resId: Int) = resId.getColor()
    fun getFont(resId: Int) = resId.getFont()
}

/** Fonts resolved through a given Context, so its theme and configuration apply. */
object FontResources {
    fun getFont(@FontRes resId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, resId)
    fun loadFont(@FontRes resId: Int, context: Context): Typeface? = getFont(resId, context)
}
