/*
 * Fills an onboarding splash screen with three description texts and marks a given phrase in the
 * first and third with the extra-bold font. Get Started taps are routed to a SplashTourHandler
 * built from this fragment. Accessibility descriptions are set on both the button and the root
 * view.
 */
package com.quavelio.ui.onboarding.quavelio.view

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.PartnershipSplashScreenBinding
import app.di.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import app.onboarding.SplashTourHandler
import app.resource.getFont
import app.bottle2.wrapWithBoldSpan

class QuavelioSplashScreen : BaseFragment(R.layout.partnership_splash_screen) {

    val binding: PartnershipSplashScreenBinding by viewBinding(PartnershipSplashScreenBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            val description1 = SpannableString(getString(R.string.splash_screen_desc_1))
            // Receives the phrase to mark, a family name and the extra-bold font; the !! throws if
            // getFont returns null.
            description1.wrapWithBoldSpan(
                getString(R.string.splash_screen_desc_1_bold),
                "gilroy_bold",
                getFont(R.font.font_extra_bold)!!
            )
            tvDescription1.text = description1
            tvDescription2.text = getString(R.string.splash_screen_desc_2)
            val description3 = SpannableString(getString(R.string.splash_screen_desc_3))
            description3.wrapWithBoldSpan(
                getString(R.string.splash_screen_desc_3_bold),
                "gilroy_bold",
                getFont(R.font.font_extra_bold)!!
            )
            tvDescription3.text = description3
            val clicks = btnGetStarted.clicks()
            // Each tap of btnGetStarted goes to a SplashTourHandler holding this fragment, through
            // a LifecycleSubscriber.
            val observer = app.rx.LifecycleSubscriber(SplashTourHandler(this@QuavelioSplashScreen))
            clicks.subscribe(observer)
            observer.isDisposed
            btnGetStarted.contentDescription =
                "click to ${getString(R.string.get_started)}"
            // Joins the three descriptions with no separator, so a screen reader reads the root as
            // one continuous text.
            root.contentDescription =
                getString(R.string.splash_screen_desc_1) +
                    getString(R.string.splash_screen_desc_2) +
                    getString(R.string.splash_screen_desc_3)
        }
    }
}
