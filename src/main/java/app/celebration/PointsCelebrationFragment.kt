/*
 * Shows a full-screen Lottie celebration for earned points, fills the animation's text layers with
 * localized strings and tints its main ring. onViewCreated reads the points and credits-per-target
 * from the fragment arguments. It then builds the heading, sub-heading and labels, reformats them
 * for Arabic locales, and registers value callbacks on the animation before playback starts. A tap
 * on the root view goes through an event observer to PointsCelebrationDismissAction, which
 * dismisses this fragment. onDestroyView cancels the running animation before the base class tears
 * the view down.
 */
package app.celebration

import android.graphics.ColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import app.ui.base.BaseScreenFragment
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.quavelio.R
import app.ui.binding.PointsCelebrationBinding
import app.rx.LifecycleSubscriber as EventObserver
import app.resource.getColor
import app.resource.getQuantityStringFormatted
import app.util.ViewUtils
import util.formatForArabic
import app.util.formatGrouped
import java.util.Locale

class PointsCelebrationFragment : BaseScreenFragment() {

    companion object {
        private const val ARG_POINTS = "points_earned"
        private const val ARG_CREDITS_PER_TARGET = "credits_per_target"
    }

    /**
     * Both values are filled from the arguments in onViewCreated and stay 0 when no arguments
     * bundle is set.
     */
    var points: Int = 0
    var creditsPerTarget: Int = 0

    override fun createBinding(): PointsCelebrationBinding = PointsCelebrationBinding.inflate(layoutInflater)

    /**
     * Stops playback while the binding still exists, before the base class releases the view.
     */
    override fun onDestroyView() {
        (binding as PointsCelebrationBinding).animationView.cancelAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            points = it.getInt(ARG_POINTS)
            creditsPerTarget = it.getInt(ARG_CREDITS_PER_TARGET)
        }

        // The count picks the plural form, and the grouped string is the value inserted into it.
        val formattedPoints = getQuantityStringFormatted(R.plurals.number_pts, points, points.formatGrouped())

        // Key paths address named layers inside the animation file; a path that matches no layer
        // leaves that layer's own content as it is.
        val headingLayer = KeyPath(".weeklyText", ".heading")
        val subHeadingLayer = KeyPath(".weeklyText", ".subHeading")
        val amountLayer = KeyPath(".weeklyText", ".amount")
        val unitsLayer = KeyPath(".weeklyText", ".units")
        val rewardLayer = KeyPath(".weeklyText", ".reward")
        val mainRingLayer = KeyPath("mainRing", "Ellipse 1", "mainRingStroke")

        val compositionColor = getColor(R.color.points_celebration_ring_color)
        val mainRingColor = LottieValueCallback<ColorFilter>(SimpleColorFilter(compositionColor))

        val congratsText = getString(R.string.bc_celebration_congratulations).uppercase()

        // Integer division truncates, so 250 points at 100 per target gives 2; creditsPerTarget
        // must be nonzero or this throws ArithmeticException.
        val creditsEarned = points / creditsPerTarget
        val subHeadingText = getQuantityStringFormatted(
            R.plurals.pts_bottles_saved_celebration_text, creditsEarned, formattedPoints, creditsEarned.formatGrouped()
        )
        val bottleText = getString(R.string.bottle_s)
        val savedText = getString(R.string.saved)

        // Arabic texts are reformatted before the animation draws them.
        val ar = Locale.getDefault().language.equals("ar", ignoreCase = true)
        // Destructuring relies on the list keeping four items in this order: heading, sub-heading,
        // amount label, units label.
        val (formattedCongrats, formattedSubHeading, formattedBottleText, formattedSavedText) = if (ar) {
            listOf(congratsText, subHeadingText, bottleText, savedText).map { formatForArabic(it) }
        } else {
            listOf(congratsText, subHeadingText, bottleText, savedText)
        }

        (binding as PointsCelebrationBinding).animationView.apply {
            setAnimation(R.raw.ingot_training_star)

            // Each TEXT callback returns a value captured now, so the layers show fixed strings
            // for the whole playback; the reward layer shows only the grouped number.
            addValueCallback(
                rewardLayer, LottieProperty.TEXT
            ) { points.formatGrouped() }
            addValueCallback(
                rewardLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }
            addValueCallback(
                headingLayer, LottieProperty.TEXT
            ) { formattedCongrats }
            addValueCallback(
                headingLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }
            addValueCallback(
                subHeadingLayer, LottieProperty.TEXT
            ) { formattedSubHeading }
            addValueCallback(
                subHeadingLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            addValueCallback(
                amountLayer, LottieProperty.TEXT
            ) { formattedBottleText }
            addValueCallback(
                amountLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            addValueCallback(
                unitsLayer, LottieProperty.TEXT
            ) { formattedSavedText }
            addValueCallback(
                unitsLayer, LottieProperty.TYPEFACE
            ) { Typeface.DEFAULT_BOLD }

            // One shared color filter tints the main ring stroke with the themed ring color.
            addValueCallback(mainRingLayer, LottieProperty.COLOR_FILTER, mainRingColor)

            playAnimation()
        }

        val clicks = ViewUtils.clicks(binding!!.root)
        val observer = EventObserver(PointsCelebrationDismissAction(this))
        clicks.subscribe(observer)
        observer.isDisposed
    }
}
