/*
 * Wraps an inflated rounded-button layout in a RelativeLayout and exposes its inner Button and
 * TextView through a ButtonBinding. The constructor inflates the layout, checks that both views
 * exist, then applies the styled attributes. After that, text, enabled state, clicks and colors
 * all go to the bound children. The content description is rebuilt from the button text and the
 * enabled state.
 */
package com.quavelio.ui.components.rounded

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.quavelio.R.styleable as Styleable
import app.ui.binding.ButtonBinding
import app.util.setTextOrHide
import com.quavelio.R

class RoundedButton : RelativeLayout {
    /**
     * Kept so setDescription can resolve its content-description strings.
     */
    private val resourceContext: Context
    lateinit var binding: ButtonBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        resourceContext = context

        // Inflating with attachToRoot set returns this layout itself, so view, and later
        // binding.root, refer to this RoundedButton.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_rounded_button, this, true)

        // Looks up the required child views, remembering the first one that is missing
        var missingId = R.id.btn
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn)
        // missingId stays R.id.btn if the Button lookup fails and becomes R.id.tvBtn only once it
        // succeeds, so the exception below names the first absent view.
        if (button != null) {
            val layout = view as RelativeLayout
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tvBtn)
            if (textView != null) {
                binding = ButtonBinding(layout, button, textView)

                val a = context.theme
                    .obtainStyledAttributes(attrs, Styleable.RoundedButton, 0, 0)

                try {
                    // Attribute indices follow the Styleable.RoundedButton array: 1 is the text, 0
                    // the enabled flag (default false), 3 the background tint and 2 the text
                    // color.
                    setButtonText(a.getString(1))

                    val isEnabled = a.getBoolean(0, false)
                    binding.tvBtn.isEnabled = isEnabled
                    binding.btn.isEnabled = isEnabled


                    a.getColorStateList(3)?.let {
                        binding.tvBtn.backgroundTintList = it
                    }

                    // A color of 0 is treated as unset, so the layout's own text color stays
                    // unless a non-zero color is given.
                    val textColor = a.getColor(2, 0)
                    if (textColor != 0) {
                        binding.tvBtn.setTextColor(textColor)
                    }
                } finally {
                    // Recycled in finally so the TypedArray is released even if applying an
                    // attribute throws.
                    a.recycle()
                }
                // Returning here skips the throw below, which runs only when a required view was
                // missing.
                return
            }
            missingId = R.id.tvBtn
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is attached only to tvBtn, not to this layout.
        binding.tvBtn.setOnClickListener(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        binding.tvBtn.isEnabled = enabled
        binding.btn.isEnabled = enabled
        // Disabled buttons are drawn at 25% opacity.
        binding.root.alpha = if (enabled) 1f else 0.25f
        // The description depends on isEnabled, so it is rebuilt after the flags change, for
        // example switching to content_description_button_disabled on disable.
        setDescription(binding.tvBtn.text.toString())
    }

    override fun isEnabled(): Boolean {
        // Enabled state is read back from tvBtn, which the constructor and setEnabled keep in step
        // with btn.
        return binding.tvBtn.isEnabled
    }

    fun setButtonText(text: String?) {
        binding.tvBtn.setTextOrHide(text)
        // After setTextOrHide the text is also assigned directly, and the description is refreshed
        // from the same value.
        binding.tvBtn.text = text
        setDescription(text)
    }

    val buttonText: String
        get() = binding.tvBtn.text.toString()

    fun setButtonTextColor(color: Int) {
        binding.tvBtn.setTextColor(color)
    }

    fun setButtonTintColor(color: Int) {
        binding.tvBtn.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setSmallButtonBg(img: Drawable) {
        binding.btn.background = img
    }

    fun setDescription(str: CharSequence?) {
        // Null or empty text leaves any earlier description in place rather than clearing it.
        if (str != null && str.isNotEmpty()) {
            binding.root.contentDescription =
                resourceContext.getString(if (isEnabled)
                    R.string.content_description_button else
                        R.string.content_description_button_disabled, str)
        }
    }
}
