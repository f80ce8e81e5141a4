/*
 * Top-level helpers that resolve Android resources through the HealthApplication.instance context,
 * so callers need no Context of their own. Results follow that application context's configuration
 * and theme.
 */
package app.resource

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quavelio.HealthApplication

fun getColor(@ColorRes resId: Int) : Int {
    return ContextCompat.getColor(HealthApplication.instance, resId)
}

fun getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(HealthApplication.instance, resId)
}

fun getColorStateList(@ColorRes resId: Int) : ColorStateList? {
    return ContextCompat.getColorStateList(HealthApplication.instance, resId)
}

fun getString(@StringRes resId: Int): String {
    return HealthApplication.instance.getString(resId)
}

/**
 * The count only selects the plural form and is not inserted into the text;
 * getQuantityStringFormatted is the variant that fills placeholders.
 */
fun getQuantityString(@PluralsRes resId: Int,count : Int): String {
    return HealthApplication.instance.resources.getQuantityString(resId,count)
}

/**
 * Returns the dimension converted to pixels for the current display metrics, as an unrounded
 * Float.
 */
fun getDimension(@DimenRes resId : Int) : Float {
    return HealthApplication.instance.resources.getDimension(resId)
}

fun getFont(resId: Int) : Typeface? {
    return ResourcesCompat.getFont(HealthApplication.instance, resId)
}

/**
 * The args are spread into the string's format placeholders, so a "%1$d steps" string with 5 gives
 * "5 steps".
 */
fun getStringFormatted(@StringRes resId: Int, vararg formatArgs: Any?) : String {
    return HealthApplication.instance.getString(resId, *formatArgs)
}

fun getQuantityStringFormatted(@PluralsRes resId: Int,count : Int,vararg formatArgs: Any?): String {
    return HealthApplication.instance.resources.getQuantityString(resId,count, *formatArgs)
}

/**
 * The true argument makes getValue follow resource references to the final value; the result is
 * only meaningful when that value is stored as a float.
 */
fun getFloatValue(@StringRes resId: Int): Float {
    val typedValue = TypedValue()
    HealthApplication.instance.resources.getValue(resId,typedValue,true)
    return typedValue.float
}
