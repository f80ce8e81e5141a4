/*
 * Custom button that switches between a text label and an indeterminate progress bar, styled from
 * XML attributes that are read when it is built. The styling is applied to the inflated binding's
 * container, text view and progress bar. Padding, minimum height and background tint set on the
 * button are redirected to the container. Clicks are observed through RxBinding streams and
 * forwarded to the stored clickListener, and the enabled state is kept as the clickability of the
 * root and text views.
 */
package com.quavelio.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quavelio.R
import androidx.core.content.ContextCompat as ColorResources
import com.quavelio.databinding.ActivityIndicatorButtonBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import app.rx.LifecycleSubscriber
import io.reactivex.rxjava3.functions.Consumer
import com.quavelio.R.styleable as Styleables

/** @suppress */
class ActivityIndicatorButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    var binding: ActivityIndicatorButtonBinding

    var clickListener: OnClickListener? = null

    /**
     * Attributes are read by index from the ActivityIndicatorButton styleable array. Each getter's
     * second argument is used when the attribute is not set in XML or the theme.
     */
    init {
        // Inflate idicator button layout
        binding = ActivityIndicatorButtonBinding.inflate(LayoutInflater.from(context), this, true)

        // Extract styles from style attrs or themes
        context.theme.obtainStyledAttributes(attrs, Styleables.ActivityIndicatorButton, 0, 0).apply {
            try {
                val buttonText = getString(3)
                val buttonTextColor =
                    getColor(
                        5,
                        ColorResources.getColor(context, R.color.enabled_text_color),
                    )
                val buttonTextAllCaps = getBoolean(4, false)
                val buttonTextSize =
                    getDimension(
                        0,
                        context.resources.getDimension(R.dimen.activity_indicator_button_font),
                    )

                binding.tvButtonText.apply {
                    text = buttonText
                    isAllCaps = buttonTextAllCaps
                    setTextColor(buttonTextColor)
                    // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                    // avoid scaling it a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize)
                }

                binding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(buttonTextColor))

                val containerColor = getColor(6, ColorResources.getColor(context, R.color.button_color))
                // These defaults come from the inflated container, so unset attributes keep the
                // layout's own padding and minimum height.
                val horizontalPadding = getDimensionPixelSize(2, binding.clButton.paddingStart)
                val height = getDimensionPixelSize(1, binding.clButton.minHeight)

                binding.clButton.apply {
                    backgroundTintList = ColorStateList.valueOf(containerColor)
                    minHeight = height
                    // The container's top and bottom padding are set to 0 here, whatever the
                    // layout specified.
                    setPadding(horizontalPadding, 0, horizontalPadding, 0)
                }
            } finally {
                // The TypedArray must be recycled even if one of the reads throws, which is why
                // recycle sits in the finally block.
                recycle()
            }
        }
        // Forward clicks on the whole button to the current click listener
        val subscriber = LifecycleSubscriber(Consumer<Unit> { clickListener?.onClick(this) })
        // This stream watches clicks on the button view itself and calls whatever clickListener
        // holds at the moment of the click.
        clicks().subscribe(subscriber)
        subscriber.isDisposed
    }

    fun showText() {
        binding.tvButtonText.show()
        binding.progressBar.hide()
        isEnabled = true
    }

    fun showProgress() {
        binding.tvButtonText.hide()
        binding.progressBar.show()
        isEnabled = false
    }

    /**
     * The enabled state comes from the text view's clickability, not from the View enabled flag,
     * which setEnabled below never changes.
     */
    override fun isEnabled(): Boolean {
        return binding.tvButtonText.isClickable
    }

    override fun setEnabled(enabled: Boolean) {
        binding.root.isClickable = enabled
        binding.tvButtonText.isClickable = enabled
    }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(tint)
        binding.clButton.backgroundTintList = tint
    }

    /**
     * Padding applied to this button goes to the inner container, not to this LinearLayout.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.clButton.setPadding(left, top, right, bottom)
    }

    override fun setMinimumHeight(height: Int) {
        binding.clButton.minHeight = height
    }

    fun setButtonText(text: String) {
        binding.tvButtonText.text = text
    }

    fun setButtonContentDescription(contentDescription: String) {
        binding.tvButtonText.contentDescription = contentDescription
    }

    fun setButtonTextColor(textColor: Int) {
        binding.tvButtonText.setTextColor(textColor)
    }

    /**
     * Besides storing the listener for the stream set up in init, this subscribes to clicks on the
     * text view itself, passing in the listener captured at this call.
     */
    fun setOnActivityIndicatorClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
        val subscriber = LifecycleSubscriber(ClickConsumer(clickListener, this))
        binding.tvButtonText.clicks().subscribe(subscriber)
        subscriber.isDisposed
    }

    /**
     * Forwards a click to the listener it was built with, and reports the whole button, not the
     * text view, as the clicked view.
     */
    private class ClickConsumer(private val clickListener: View.OnClickListener?, private val viewDelegate: ActivityIndicatorButton) : Consumer<Unit> {

        override fun accept(t: Unit) {
            clickListener?.onClick(viewDelegate)
        }
    }
}
