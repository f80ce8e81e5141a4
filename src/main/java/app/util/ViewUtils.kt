package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.quavelio.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

// Click events, letting through at most one per second.
fun View.throttleClicks() = this.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

/** Makes a button usable: custom buttons start disabled, and a disabled view gets no clicks. */
fun View.setupButton() {
    isEnabled = true
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun EditText.showKeyboard() {
    // showSoftInput only acts on the view holding input focus.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, 0)
}

fun EditText.hideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun AppCompatTextView.setHtmlText(html: String, typeface: Typeface?) {
    this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    else Html.fromHtml(html)
    this.typeface = typeface
}

fun ImageView.applyGradient(colors: IntArray, positions: FloatArray) {
    val drawable = drawable
    // Needs the view laid out, since a zero width or height makes bitmap creation throw.
    val bitmap = drawable.toBitmap(width, height, Bitmap.Config.ARGB_4444)
    // A fresh mutable bitmap to draw on, so the source bitmap is not drawn over.
    val working = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_4444)
    val tempCanvas = Canvas(working)
    tempCanvas.apply {
        drawBitmap(bitmap, 0f, 0f, null)
        drawRect(
            0f,
            0f,
            bitmap.width.toFloat(),
            bitmap.height.toFloat(),
            Paint().apply {
                // Runs top to bottom; colors and positions must be the same length or
                // LinearGradient throws.
                shader = LinearGradient(0f, 0f, 0f, bitmap.height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
                // SRC_IN paints the gradient only over the image's non-transparent pixels, so it
                // takes the image's shape.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
        )
    }
    setImageBitmap(working)
}

@SuppressLint("RestrictedApi")
fun View.setTooltip(tooltip: CharSequence?) {
    // Before API 26 the compat handler shows it, which is restricted API, hence the suppression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tooltipText = tooltip
    else TooltipCompat.setTooltipText(this, tooltip)
}

/** Label of a plain button (custom buttons have their own setButtonText). */
fun TextView.setButtonText(text: CharSequence?) {
    this.text = text
}

// Plain background when reset or when validity is not shown, otherwise the valid or invalid one.
fun View.setValidationBackground(valid: Boolean, showValidity: Boolean, reset: Boolean) {
    if (reset) {
        background = ContextCompat.getDrawable(this.context, R.drawable.edittext_bg)
        return
    }
    // Reset wins; invalid with validity hidden leaves the current background untouched.
    if (valid && !showValidity) background = ContextCompat.getDrawable(this.context, R.drawable.edittext_bg)
    if (showValidity) background = ContextCompat.getDrawable(
        this.context,
        if (valid) R.drawable.edittext_bg_valid
        else R.drawable.edittext_bg_invalid
    )
}

// Also reachable as a plain call, showKeyboard(editText).
@JvmName("showKeyboardOf")
fun showKeyboard(editText: EditText) = editText.showKeyboard()

/**
 * Static forms of the helpers above, for Java and for Kotlin callers that write ViewUtils.show(v).
 * show/hide/setDescription/setAccessibleText also exist as extensions here, so importing
 * app.util.ViewUtils.show gives both show(v) and v.show().
 */
object ViewUtils {
    @JvmStatic fun show(view: View) = view.setVisible()
    @JvmStatic fun setVisible(view: View) = view.setVisible()
    @JvmStatic fun hide(view: View) = view.setGone()
    @JvmStatic fun gone(view: View) = view.setGone()
    @JvmStatic fun setGone(view: View) = view.setGone()
    /** Greys a button out (it stays visible but reads as unavailable). */
    @JvmStatic fun dimButton(view: View) { view.alpha = 0.4f }
    @JvmStatic fun clicks(view: View) = view.clicks()
    @JvmStatic fun throttleClicks(view: View) = view.throttleClicks()
    /** See the top-level [app.util.hasLocationPermissions]: true when granted, else asks through [launcher]. */
    @JvmStatic fun hasLocationPermissions(context: android.content.Context, launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>) =
        app.util.hasLocationPermissions(context, launcher)
    @JvmStatic fun showKeyboard(editText: EditText) = editText.showKeyboard()
    @JvmStatic fun focusInput(editText: EditText) = editText.showKeyboard()
    @JvmStatic fun hideKeyboard(editText: EditText) = editText.hideKeyboard()
    @JvmStatic fun applyGradient(view: ImageView, colors: IntArray, positions: FloatArray) = view.applyGradient(colors, positions)
    @JvmStatic fun setStyledText(textView: AppCompatTextView, text: String, parsedFont: Typeface?) = textView.setHtmlText(text, parsedFont)
    @JvmStatic fun setEditTextState(view: View, valid: Boolean, showValidity: Boolean, reset: Boolean) = view.setValidationBackground(valid, showValidity, reset)
    @JvmStatic fun applyValidationState(view: View, valid: Boolean, showValidity: Boolean, reset: Boolean) = view.setValidationBackground(valid, showValidity, reset)

    // These show the text (many screens set it through them alone); the ones below give the accessibility text.
    @JvmStatic fun setText(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setStyledText(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setDisplayText(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setFormattedText(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setTextOrGone(view: View, text: CharSequence?) = (view as TextView).setTextOrHide(text)
    @JvmStatic fun bindText(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setLabel(view: View, text: CharSequence?) = view.showText(text)
    @JvmStatic fun setDescription(view: View, tooltip: CharSequence?) = view.setTooltip(tooltip)
    @JvmStatic fun setContentDescription(view: View, tooltip: CharSequence?) = view.setTooltip(tooltip)
    @JvmStatic fun setAccessibilityText(view: View, tooltip: CharSequence?) = view.setTooltip(tooltip)
    @JvmStatic fun setAccessibleText(view: View, tooltip: CharSequence?) = view.setTooltip(tooltip)

    @JvmName("showThis") fun View.show() = setVisible()
    @JvmName("hideThis") fun View.hide() = setGone()
    @JvmName("setDescriptionThis") fun View.setDescription(tooltip: CharSequence?) = setTooltip(tooltip)
    @JvmName("setAccessibleTextThis") fun View.setAccessibleText(tooltip: CharSequence?) = setTooltip(tooltip)
}

/** Shows [text] on a text view (or a rounded button); any other view gets it as its tooltip. */
fun View.showText(text: CharSequence?) {
    when (this) {
        is TextView -> this.text = text
        is com.quavelio.ui.components.rounded.RoundedButton -> setButtonText(text?.toString())
        else -> setTooltip(text)
    }
}

/** Shows the text (see showText). */
fun View.setTextSafe(text: CharSequence?) = showText(text)

/** Same as setTextSafe, under the name other screens use. */
fun View.applyText(text: CharSequence?) = showText(text)

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    if (text.isNullOrEmpty()) setGone() else setVisible()
}
