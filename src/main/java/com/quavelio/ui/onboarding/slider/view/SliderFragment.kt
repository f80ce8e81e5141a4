/*
 * Runs the onboarding tour. A ViewPager2 shows the visible welcome slides through SliderAdapter,
 * with a dots indicator, a Join button and a skip link. onViewCreated wires the adapter, page
 * callback, entry animation and click stream. The adapter callback onFinished reveals the button,
 * link and dots once. Join steps through the slides and, on the last one, stores a completion flag
 * and navigates to sign-in. onDestroyView undoes that wiring and drops the adapter's view
 * references and running animations.
 */
package com.quavelio.ui.onboarding.slider.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import app.onboarding.smartgoals.SmartGoalsAdapter as SliderAdapter
import app.bottle2.AnalyticsLogger
import app.ui.base.BaseFragment
import onboarding.slider.callbacks.SliderAnimationListener
import onboarding.slider.callbacks.SliderPageChangeListener
import onboarding.slider.callbacks.TourLinkSpan
import com.quavelio.HealthApplication
import com.quavelio.R
import com.jakewharton.rxbinding4.view.clicks
import com.quavelio.databinding.SliderFragmentBinding
import app.di.viewBinding
import app.dto.WelcomeScreenDto
import app.domain.AnalyticsEvent
import coil.util.CoilUtils
import io.reactivex.rxjava3.functions.Consumer
import app.resource.getString as getString2
import app.util.setupButton
import app.rx.LifecycleSubscriber

/**
 * The SliderFragment class represents the fragment for the image slider.
 */
class SliderFragment : BaseFragment(R.layout.slider_fragment), SliderAdapter.OnFinishedListener {
    private val bindingDelegate = viewBinding(SliderFragmentBinding::bind)
    val binding by bindingDelegate

    /**
     * Only entries whose visible flag is set are kept. The Join logic and the accessibility
     * description both read this filtered list, so it must not end up empty, or slides[0] throws.
     */
    val slides = listOf(
        WelcomeScreenDto(
            1, R.raw.program_goals_illustrations,
            getString2(R.string.first_instruction_title),
            getString2(R.string.first_instruction_description)
        ),
        WelcomeScreenDto(
            2, R.raw.health_benefit,
            getString2(R.string.second_instruction_title),
            getString2(R.string.second_instruction_description)
        ),
        WelcomeScreenDto(
            3, R.raw.redeem_points,
            getString2(R.string.fourth_instruction_title),
            getString2(R.string.fourth_instruction_description)
        ),
        WelcomeScreenDto(
            4, R.raw.badges_and_achievements,
            getString2(R.string.fifth_instruction_title),
            getString2(R.string.fifth_instruction_description),
            true
        )
    ).filter { it.visible }

    /**
     * Kept so the same instance can be unregistered in onDestroyView, where it is nulled to drop
     * its reference to this fragment.
     */
    private var pageCallback: SliderPageChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEventWithDefaults(AnalyticsEvent.ViewedOnboarding.description)
        val adapter = SliderAdapter(this)
        val animTransLeft = AnimationUtils.loadAnimation(requireContext(), R.anim.enter_from_top_left)

        pageCallback = SliderPageChangeListener(this)
        animTransLeft?.setAnimationListener(
            SliderAnimationListener(adapter, this)
        )

        binding.shapeComponent.startAnimation(animTransLeft)
        binding.vpSlider.adapter = adapter
        binding.dotsIndicator.setViewPager2(binding.vpSlider)
        // Only the first slide is described here, once, when the tour starts.
        binding.vpSlider.contentDescription = getString(R.string.slider_description, slides[0].screenTitle, slides[0].screenDescription)
        pageCallback?.let { binding.vpSlider.registerOnPageChangeCallback(it) }
        val linkText = getString(R.string.skip).uppercase()
        val tourSkipText = getString(R.string.skip_tour)
        // The span start is the length difference. With a 20-character text and a 4-character
        // link, the span covers offsets 16 to 20. The link must not be longer than the full text,
        // or the start goes negative.
        val spannableString = SpannableString(tourSkipText)
        // The link covers the trailing "skip" part of the text.
        spannableString.setSpan(
            TourLinkSpan(this),
            tourSkipText.length - linkText.length, tourSkipText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.skip.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        binding.skip.movementMethod = LinkMovementMethod.getInstance()

        binding.rbJoin.setupButton()
        val joinClicks = binding.rbJoin.clicks()
        val joinObserver = LifecycleSubscriber<Unit>(Consumer<Unit> {
            // Logic for the Join click: next slide, or finish the tour on the last one.
            with(binding) {
                // With four visible slides, taps on pages 0, 1 and 2 scroll forward smoothly. A
                // tap on page 3 ends the tour.
                if (vpSlider.currentItem < slides.size - 1) {
                    vpSlider.setCurrentItem(vpSlider.currentItem + 1, true)
                }
                else {
                    // apply() saves the flag asynchronously, so navigation does not wait for the
                    // write.
                    PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
                            .edit().putBoolean("com.quavelio.is_tour_completed", true).apply()

                    navigationManager.navigate(R.id.action_tour_to_signin)
                }
            }
        })
        joinClicks.subscribe(joinObserver)
        joinObserver.isDisposed
        // Both views observe the view lifecycle rather than the fragment's, so they follow the
        // view being created and destroyed.
        binding.shapeComponent.apply {
            lifecycle = viewLifecycleOwner.lifecycle
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        binding.particleView.apply {
            lifecycle = viewLifecycleOwner.lifecycle
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        binding.root.announceForAccessibility(getString(R.string.tour_started))
    }
    override fun onDestroyView() {
        binding.shapeComponent.clearAnimation()
        binding.rbJoin.clearAnimation()
        binding.skip.clearAnimation()
        // Release the adapter's views and running animations.
        (binding.vpSlider.adapter as SliderAdapter).apply {
            screens = emptyList()

            spinningViews.forEach { view ->
                view?.animate()?.cancel()
                view?.animate()?.setListener(null)
                view?.clearAnimation()
            }
            spinningViews.clear()

            circleView?.animate()?.cancel()
            circleView?.animate()?.setListener(null)
            circleView?.clearAnimation()
            circleView = null

            // CoilUtils.dispose cancels any image request still bound to that view.
            illustrationView?.let { CoilUtils.dispose(it) }
            illustrationView?.clearAnimation()
            illustrationView = null
            titleView = null
            descriptionView = null
            description2View = null
            finishListener = null
        }
        pageCallback?.let { binding.vpSlider.unregisterOnPageChangeCallback(it) }
        pageCallback = null
        super.onDestroyView()
    }

    override fun onFinished() {
        // Once both the button and the dots are shown, further calls do nothing.
        if (binding.rbJoin.isVisible && binding.dotsIndicator.isVisible) return

        val slideAnimation = AnimationUtils.loadAnimation(HealthApplication.instance, R.anim.enter_from_bottom)
        with(binding) {
            rbJoin.isVisible = true
            skip.isVisible = true
            rbJoin.startAnimation(slideAnimation)
            skip.startAnimation(slideAnimation)
            dotsIndicator.apply {
                alpha = 0F
                isVisible = true
                // The dots fade from 0 to 1 over 1000 ms while rising by their own height, read
                // when this line runs. For example, a 40 px tall indicator moves 40 px up.
                animate().alpha(1F).translationYBy(-height.toFloat()).setDuration(1000L)
                    .setListener(null)
            }
        }
    }
}
