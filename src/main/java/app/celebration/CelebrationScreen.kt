/*
 * Plays a credit animation that shows how many credits the user earned, taken from the
 * credits_earned argument, and animates the congratulation texts in. createBinding checks the
 * layout. onViewCreated reads the argument, sets the Lottie text overrides, the accessibility
 * description and the text animations, and routes root clicks to DismissCallback. onDestroyView
 * stops every animation that was started.
 */
package app.celebration

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.resource.getQuantityString as pluralString
import app.ui.base.BaseScreenFragment
import app.ui.binding.CelebrationScreenBinding
import com.jakewharton.rxbinding4.view.clicks as subscribe
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.quavelio.R

class CelebrationScreen : BaseScreenFragment() {

    /**
     * Stays 0 until onViewCreated reads the argument. The Lottie text callback reads this field
     * whenever Lottie asks for the value.
     */
    private var creditsEarned: Int = INITIAL_VALUE

    /**
     * tvDismiss must exist for the check to pass, even though the binding does not keep it. The
     * first missing view in the order lavBc, tvCongratulations, tvDismiss, tvText is named in the
     * exception.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.bc_celebration_screen, null, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var id = R.id.lavBc
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lavBc)
        if (lottie != null) {
            id = R.id.tvCongratulations
            val tvCongratulations = ViewBindings.findChildViewById<TextView>(view, R.id.tvCongratulations)
            if (tvCongratulations != null) {
                id = R.id.tvDismiss
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvDismiss) != null) {
                    id = R.id.tvText
                    val tvText = ViewBindings.findChildViewById<TextView>(view, R.id.tvText)
                    if (tvText != null) {
                        return CelebrationScreenBinding(view as ConstraintLayout, lottie, tvCongratulations, tvText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        val screenBinding = binding!! as CelebrationScreenBinding
        // Cancels Lottie and clears both view animations so that none keeps running after the view
        // is gone.
        screenBinding.lottie.cancelAnimation()
        screenBinding.tvCongratulations.clearAnimation()
        screenBinding.tvText.clearAnimation()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.apply {
            // Bundle.getInt yields 0 when the key is absent.
            creditsEarned = getInt("credits_earned")
        }

        // Selects the animation layers matching valueText, whose text and typeface are overridden
        // below.
        val valueTextKeyPath = KeyPath("valueText")
        with(binding!! as CelebrationScreenBinding) {
            lottie.setAnimation(R.raw.blue_credit)
            lottie.addValueCallback(
                valueTextKeyPath,
                LottieProperty.TEXT,
                SimpleLottieValueCallback { creditsEarned.toString() }
            )

            lottie.addValueCallback(
                valueTextKeyPath,
                LottieProperty.TYPEFACE,
                SimpleLottieValueCallback { Typeface.DEFAULT_BOLD }
            )

            lottie.playAnimation()

            val congratulationsResult =
                getString(R.string.bc_celebration_congratulations) + " "
            // Both the number and the plural quantity string follow creditsEarned, so a count of 5
            // picks the plural form for 5.
            val youWonResult = getString(R.string.bc_celebration_you_won,
                creditsEarned.toString(),
                pluralString(R.plurals.blue_credit, creditsEarned)) + " "
            val celebrationText =
                getString(R.string.bc_celebration_text) + " "
            val skipText = getString(R.string.skip_text)
            // The trailing spaces added above separate the parts, so screen readers read
            // congratulations, won credits, celebration text and skip text as one description of
            // the root.
            val content = congratulationsResult + youWonResult + celebrationText + skipText
            root.contentDescription = content

            tvCongratulations.setAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.scale_up
                )
            )
            tvText.setAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.slide_from_top
                )
            )
            // Delays the slide until the scale-up ends. For example, a 400 ms scale-up makes the
            // text start 400 ms later.
            tvText.animation.startOffset = tvCongratulations.animation.duration

            val observer = app.rx.LifecycleSubscriber(DismissCallback(this@CelebrationScreen))
            // Each click on the root is handed through LifecycleSubscriber to DismissCallback,
            // which dismisses this screen.
            root.subscribe().subscribe(observer)
            observer.isDisposed
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
