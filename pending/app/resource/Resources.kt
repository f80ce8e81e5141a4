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

/**
 * These helpers resolve through the application instance, so they need no Context but ignore any
 * activity theme or configuration override.
 */
fun color(@ColorRes resId: Int) : Int {
    return ContextCompat.getColor(HealthApplication.instance, resId)
}

fun drawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(HealthApplication.instance, resId)
}

fun colorString(@ColorRes resId: Int) : ColorStateList? {
    return ContextCompat.getColorStateList(HealthApplication.instance, resId)
}

fun string(@StringRes resId: Int): String {
    return HealthApplication.instance.getString(resId)
}

fun stringQuantity(@PluralsRes resId: Int,count : Int): String {
    return HealthApplication.instance.resources.getQuantityString(resId,count)
}

/**
 * Returns pixels, already scaled for the display density.
 */
fun dimNum(@DimenRes resId : Int) : Float {
    return HealthApplication.instance.resources.getDimension(resId)
}

fun font(resId: Int) : Typeface? {
    return ResourcesCompat.getFont(HealthApplication.instance, resId)
}

fun stringFormat(@StringRes resId: Int, vararg formatArgs: Any?) : String {
    return HealthApplication.instance.getString(resId, *formatArgs)
}

fun stringQuantityFormat(@PluralsRes resId: Int,count : Int,vararg formatArgs: Any?): String {
    return HealthApplication.instance.resources.getQuantityString(resId,count, *formatArgs)
}

/**
 * References are resolved; only meaningful for float values, since TypedValue.getFloat
 * reinterprets the raw data bits.
 */
fun value(@StringRes resId: Int): Float {
    val typedValue = TypedValue()
    HealthApplication.instance.resources.getValue(resId,typedValue,true)
    return typedValue.float
}
