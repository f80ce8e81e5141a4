/*
 * A compound card that inflates expandable_card_component and fills it from XML attributes: a
 * title, an image, a description with one highlighted phrase, and one or two tinted buttons. It
 * toggles between expanded and collapsed when the header is tapped. A header tap starts a vertical
 * scale animation on the whole card, and the current visibility of transitionView decides whether
 * that animation shrinks or expands it. The animations and their listener objects are created in
 * onAttachedToWindow and cleared in onDetachedFromWindow, so header taps only animate while the
 * card is attached. setIsCardShrank applies the visual state for each mode. Button taps forward to
 * callbacks stored by the setters, read at tap time so they can be set after construction.
 */
package com.quavelio.ui.components.incompleteSteps

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.quavelio.R.styleable as Styleables

import cardlisteners.ExpandAnimationListener
import cardlisteners.ShrinkAnimationListener

import com.quavelio.R
import com.quavelio.internal.CustomTypefaceSpan

import com.quavelio.databinding.ExpandableCardComponentBinding

import app.resource.ResourceUtils as ResourceHelper

import com.jakewharton.rxbinding4.view.clicks
import app.util.setGone as gone
import app.util.setVisible as visible

class ExpandableCard(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * This comes from attribute index 8 and is empty when unset; buildTitle inserts it into the
     * collapsed title.
     */
    var title: String = ""

    private val animationDuration: Long = 200
    /**
     * Both animations are only assigned in onAttachedToWindow. Before the first attach the header
     * tap skips them, because the listener fields it checks are still null.
     */
    lateinit var shrinkAnimation: ScaleAnimation
    lateinit var expandAnimation: ScaleAnimation
    /**
     * This is non-null only while the card is attached, and the header click handler uses it as
     * the gate for starting the animation.
     */
    private var shrinkAnimationListener: ShrinkAnimationListener? = null
    private var expandAnimationListener: ExpandAnimationListener? = null
    private var firstButtonListener: (() -> Unit)? = null
    private var secondButtonListener: (() -> Unit)? = null
    var shrankListener: (() -> Unit)? = null
    var expandedListener: (() -> Unit)? = null

    private val binding: ExpandableCardComponentBinding

    /**
     * Inflating with attachToRoot false and then calling addView makes the inflated
     * ConstraintLayout the card's single child.
     */
    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.expandable_card_component, this, false)
        addView(root)

        val arrow = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView?>(root, R.id.arrow)
        val btnOption1 = androidx.viewbinding.ViewBindings.findChildViewById<Button?>(root, R.id.btnOption1)
        val btnOption2 = androidx.viewbinding.ViewBindings.findChildViewById<Button?>(root, R.id.btnOption2)
        val description = androidx.viewbinding.ViewBindings.findChildViewById<TextView?>(root, R.id.description)
        val deviceImage = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView?>(root, R.id.deviceImage)
        val header = androidx.viewbinding.ViewBindings.findChildViewById<ConstraintLayout?>(root, R.id.header)
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<TextView?>(root, R.id.title)
        val transitionView = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout?>(root, R.id.transitionView)

        // Ids are checked in declaration order, so when several views are missing the exception
        // names only the first, for example arrow before title.
        if (arrow == null || btnOption1 == null || btnOption2 == null || description == null ||
            deviceImage == null || header == null || titleView == null || transitionView == null) {
            val missingId =
                if (arrow == null) {
                    R.id.arrow
                } else if (btnOption1 == null) {
                    R.id.btnOption1
                } else if (btnOption2 == null) {
                    R.id.btnOption2
                } else if (description == null) {
                    R.id.description
                } else if (deviceImage == null) {
                    R.id.deviceImage
                } else if (header == null) {
                    R.id.header
                } else if (titleView == null) {
                    R.id.title
                } else {
                    R.id.transitionView
                }

            val resName = root.resources.getResourceName(missingId)

            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }

        binding = ExpandableCardComponentBinding(
            root as ConstraintLayout, arrow, btnOption1, btnOption2, description,
            deviceImage, header, titleView, transitionView
        )

        // Passing 0 for both the default style attribute and the default style resource means only
        // the XML attributes and the theme supply values.
        val styledAttrs =
            context.theme.obtainStyledAttributes(
                attrs,
                Styleables.expandableCard,
                0,
                0
            )

        // Indices into the ExpandableCard styleable attributes
        try {
            // These numeric indices must match the attribute order in Styleables.expandableCard;
            // reordering that styleable makes each getter read the wrong attribute.
            title = styledAttrs.getString(8).orEmpty()
            deviceImage.setImageDrawable(styledAttrs.getDrawable(1))
            val button1Text =
                styledAttrs.getString(3)
            val button2Text =
                styledAttrs.getString(5)
            // A missing button color defaults to 0, which as an ARGB value is fully transparent,
            // so the tint makes the button background invisible.
            val button1Color =
                styledAttrs.getColor(2, 0)
            val button2Color =
                styledAttrs.getColor(4, 0)
            val cardDescription =
                styledAttrs.getString(0)
            val highlightText =
                styledAttrs.getString(6)
            val highlightColor = styledAttrs.getColor(
                7,
                ResourceHelper.getColor(R.color.color_white)
            )
            val foregroundColorSpan = ForegroundColorSpan(highlightColor)
            val spannable = SpannableString(cardDescription.orEmpty())
            val typeface = ResourceHelper.getFont(R.font.gilroy_extra_bold)!!
            val typefaceSpan = CustomTypefaceSpan(typeface, "gilroy")
            val sizeSpan = RelativeSizeSpan(0.9f)
            // The three spans are applied only when the highlight is found, all over its first
            // occurrence. For example, a description of "Pair your watch now" with the highlight
            // "watch" gives indexOf 10, so the spans cover 10 to 15.
            if (highlightText != null && cardDescription?.contains(highlightText) == true) {
                spannable.setSpan(
                    typefaceSpan, cardDescription?.indexOf(highlightText) ?: 0,
                    (cardDescription?.indexOf(highlightText)
                        ?: 0) + highlightText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    foregroundColorSpan, cardDescription?.indexOf(
                        highlightText
                    ) ?: 0,
                    (cardDescription?.indexOf(highlightText)
                        ?: 0) + highlightText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    sizeSpan, cardDescription?.indexOf(
                        highlightText
                    ) ?: 0, (cardDescription?.indexOf(
                        highlightText
                    ) ?: 0) + highlightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            description.text = spannable
            btnOption1.backgroundTintList = ColorStateList.valueOf(button1Color)
            btnOption2.backgroundTintList = ColorStateList.valueOf(button2Color)
            btnOption2.text = button2Text
            // With no first button text, button one is hidden and button two takes the whole row
            // at weight 1. Otherwise each button gets weight 0.5 and they share the row.
            if (button1Text == null) {
                btnOption1.gone()
                btnOption2.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
            } else {
                btnOption1.text = button1Text
                btnOption1.visible()
                btnOption2.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    .5f
                )
            }
        } finally {
            // Recycling in finally returns the TypedArray even when a span or layout call above
            // throws.
            styledAttrs.recycle()
        }

        val firstButtonClicks = btnOption1.clicks()
        val firstButtonObserver = app.rx.LifecycleSubscriber<Any> {
            // The callback is read when the click arrives, so a null listener makes the tap a
            // no-op rather than an error.
            firstButtonListener?.invoke()
        }
        firstButtonClicks.subscribe(firstButtonObserver)
        firstButtonObserver.start()

        val secondButtonClicks = btnOption2.clicks()
        val secondButtonObserver = app.rx.LifecycleSubscriber<Any> {
            secondButtonListener?.invoke()
        }
        secondButtonClicks.subscribe(secondButtonObserver)
        secondButtonObserver.start()

        val headerClicks = header.clicks()
        val headerObserver = app.rx.LifecycleSubscriber<Any> {
            // A visible transitionView means the card is expanded, so a tap shrinks it. Cancelling
            // the running animation first lets a tap in mid-animation restart from the start
            // value.
            if (binding.transitionView.visibility == View.VISIBLE)
                shrinkAnimationListener?.let {
                    binding.arrow.animation?.cancel()
                    shrinkAnimation.cancel()
                    this.startAnimation(shrinkAnimation)
                }
            else
                expandAnimationListener?.let {
                    binding.arrow.animation?.cancel()
                    expandAnimation.cancel()
                    this.startAnimation(expandAnimation)
                }
        }
        headerClicks.subscribe(headerObserver)
        headerObserver.start()
    }

    /**
     * Formats incomplete_step_colon with the title and makes everything before the title extra
     * bold. For example, if the format yields "Incomplete step: Cable" with the title "Cable", the
     * span covers 0 to 17.
     */
    fun buildTitle(): SpannableString {
        val typeface = ResourceHelper.getFont(R.font.gilroy_extra_bold)!!
        val prefix = ResourceHelper.getFormattedString(R.string.incomplete_step_colon, title)
        val fontSpan = CustomTypefaceSpan(typeface, "gilroy extra bold")
        val spannable = SpannableString(prefix)
        spannable.setSpan(
            fontSpan, 0,
            prefix.indexOf(title),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Cancels animations and drops the animation listeners so no animation callback fires after
     * detach. Header taps do nothing until the next attach. Listeners passed to the setters are
     * kept for the next attach.
     */
    override fun onDetachedFromWindow() {
        binding.arrow.animation?.cancel()
        shrinkAnimation.cancel()
        expandAnimation.cancel()
        shrinkAnimationListener = null
        expandAnimationListener = null
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // New listener objects are made on every attach because onDetachedFromWindow drops the
        // previous ones.
        shrinkAnimationListener = ShrinkAnimationListener(this)
        expandAnimationListener = ExpandAnimationListener(this)

        // The arguments are fromX, toX, fromY and toY, so only the height scales: from 1 to 0
        // here, and from 0 to 1 for the expand animation below. The default pivot is the top-left
        // corner, so the card folds toward its top edge.
        shrinkAnimation = ScaleAnimation(
            1F, 1F, 1F, 0F
        )
        expandAnimation = ScaleAnimation(
            1F, 1F, 0F, 1F
        )

        shrinkAnimation.duration = animationDuration
        expandAnimation.duration = animationDuration

        // fillAfter keeps the final scale applied after the 200 ms animation ends, instead of
        // snapping the card back to full size.
        shrinkAnimation.fillAfter = true
        expandAnimation.fillAfter = true

        shrinkAnimation.setAnimationListener(shrinkAnimationListener)
        expandAnimation.setAnimationListener(expandAnimationListener)
    }

    fun setImage(drawable: Drawable) {
        binding.deviceImage.setImageDrawable(drawable)
    }

    /**
     * true selects the collapsed look: content hidden, medium typeface with the built title, and
     * the arrow at 270 degrees. false restores the content, the plain extra-bold title and the
     * arrow at 360 degrees.
     */
    fun setIsCardShrank(flag: Boolean) {
        if (flag) {
            binding.transitionView.gone()
            val typeface = ResourceHelper.getFont(R.font.gilroy_medium)!!
            binding.title.typeface = typeface
            binding.title.text = buildTitle()
            binding.arrow.rotation = 270F
            // The content description names the action a tap will perform next, so the collapsed
            // card announces expand.
            binding.arrow.contentDescription = context.getString(R.string.expand)
        } else {
            binding.transitionView.visible()
            binding.title.text = ResourceHelper.getString(R.string.incomplete_step)
            val typeface = ResourceHelper.getFont(R.font.gilroy_extra_bold)!!
            binding.title.typeface = typeface
            binding.arrow.rotation = 360F
            binding.arrow.contentDescription = context.getString(R.string.collapse)
        }
    }

    fun setFirstButtonListener(listener: () -> Unit) {
        firstButtonListener = listener
    }

    fun setSecondButtonListener(listener: () -> Unit) {
        secondButtonListener = listener
    }

    /**
     * These setters only store the callbacks; nothing in this class invokes shrankListener or
     * expandedListener, so any caller has to read the public fields.
     */
    fun setOnShrankListener(listener: () -> Unit) {
        shrankListener = listener
    }

    fun setOnExpandedListener(listener: () -> Unit) {
        expandedListener = listener
    }
}
