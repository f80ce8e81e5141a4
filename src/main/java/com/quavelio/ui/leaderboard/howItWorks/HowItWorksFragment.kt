/*
 * Shows a three-page "how it works" tour in a ViewPager2 with a dots indicator. Navigation
 * arguments supply the round duration, compensation percentage, points and prize name. The
 * duration and percentage are normalised to integer text where possible, then placed in three
 * spannable descriptions whose key phrases get an extra-bold typeface. While the fragment is
 * started, the window's status and navigation bars take the tour background colour, and onStop
 * sets both back to colorPrimary. The openedByUser and fromSettings flags decide whether a
 * clickable skip or dismiss label appears. Got-it clicks are routed to NextButtonListener, and
 * each view creation records the "seen_how_it_works" preference.
 */
package com.quavelio.ui.leaderboard.howItWorks

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.base.BaseFragment
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.HowItWorksFragmentBinding
import app.bottle2.LinkUtils
import app.bottle2.PrefsStore
import app.di.viewBinding
import app.dto.HowItWorksScreenDto
import app.howitworks.HowItWorksFragmentArgs
import app.howitworks.NextButtonListener
import app.howitworks.PageChangeListener
import app.howitworks.ScreensAdapter
import app.howitworks.TermsClickableSpan
import app.rx.LifecycleSubscriber
import app.resource.getFont
import app.resource.getStringFormatted
import app.resource.getString as getStringResource
import app.util.ViewUtils
import com.jakewharton.rxbinding4.view.clicks
import java.util.Locale

class HowItWorksFragment : BaseFragment(R.layout.how_it_works_fragment) {

    val binding by viewBinding(HowItWorksFragmentBinding::bind)

    /**
     * Assigned in onViewCreated; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screens: List<HowItWorksScreenDto>

    /**
     * Copied from the fromSettings argument; when skip is shown, it switches the label from the
     * skip-tour text to the dismiss text.
     */
    private var showDismiss: Boolean = false

    /**
     * Copied from the openedByUser argument; it decides whether the skip label or the tvAccessThis
     * text is visible.
     */
    private var showSkip: Boolean = false

    override fun onStart() {
        super.onStart()

        (requireActivity().window).setNavigationBarColor(ContextCompat.getColor(
                requireContext(),
                R.color.how_it_works_background,
        ))
        (requireActivity().window).setStatusBarColor(ContextCompat.getColor(
                requireContext(),
                R.color.how_it_works_background,
        ))
    }

    override fun onStop() {
        (requireActivity().window).setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        (requireActivity().window).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leading zeros and similar formatting are normalised, so "07" becomes "7", while
        // non-numeric text such as "seven" is kept unchanged.
        var n: String = HowItWorksFragmentArgs.fromBundle(requireArguments()).roundDuration

        try {
            n = n.toInt().toString()
        } catch (tc: Exception) {
        }

        val restarts_monthly = n

        // Falls back to the raw argument text when it is not a number
        try {
            // n is reused here; restarts_monthly has already captured the duration text, so
            // overwriting n does not affect it.
            n = HowItWorksFragmentArgs.fromBundle(requireArguments()).compensationPercentage.toInt().toString()
        } catch (tc: Exception) {
            n = HowItWorksFragmentArgs.fromBundle(requireArguments()).compensationPercentage!!
        }

        val compensation_percentage = n

        val compensation_points = HowItWorksFragmentArgs.fromBundle(requireArguments()).compensationPoints
        val prize_name = HowItWorksFragmentArgs.fromBundle(requireArguments()).prizeName

        showDismiss = HowItWorksFragmentArgs.fromBundle(requireArguments()).fromSettings
        showSkip = HowItWorksFragmentArgs.fromBundle(requireArguments()).openedByUser

        // Passed unchanged as the last field of all three page DTOs.
        val period = 1
        val objSpannableString = SpannableString(getStringFormatted(R.string.hit_the_target_desc, restarts_monthly))

        // Each call passes the description plus one phrase within it, to be styled with the
        // extra-bold font and the value 16; the descriptions and phrases are formatted with the
        // same arguments, so the phrase text matches its place in the description.
        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString, getStringFormatted(R.string.hit_the_target_desc_bold, restarts_monthly), "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString, getStringResource(R.string.total_steps), "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        val objSpannableString1 = SpannableString(getStringResource(R.string.vote_desc))

        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString1, getStringResource(R.string.vote_desc_bold), "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        val objSpannableString2 = SpannableString(getStringFormatted(R.string.unlock_prizes_desc, compensation_percentage, prize_name, compensation_points))

        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString2, getStringFormatted(R.string.unlock_prizes_desc_bold_1, compensation_percentage), "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString2, prize_name, "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        LinkUtils.setTypefaceSpanWithDefaults(objSpannableString2, getStringFormatted(R.string.unlock_prizes_desc_bold_2, compensation_points), "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!, 16)

        // Locale.ROOT keeps the upper-cased titles independent of the device locale; under a
        // Turkish locale, for example, "i" would otherwise become a dotted capital.
        val event = HowItWorksScreenDto(getStringResource(R.string.hit_the_target).toUpperCase(Locale.ROOT), objSpannableString, R.drawable.ic_target_icon, 2131231682, period)
        val event_1 = HowItWorksScreenDto(getStringResource(R.string.pick_a_leaderboard).toUpperCase(Locale.ROOT), objSpannableString1, R.drawable.ic_vote_icon, 2131231685, period)
        val event_3 = HowItWorksScreenDto(getStringResource(R.string.unlock_prizes).toUpperCase(Locale.ROOT), objSpannableString2, R.drawable.ic_icon_gift_icon, 2131231684, period)
        // List order is the page order in the pager.
        screens = listOf(event, event_1, event_3)

        val obj1 = ScreensAdapter()
        obj1.items = screens
        // Items are assigned before the adapter is attached, so the pager starts out with all
        // three pages.
        obj1.notifyDataSetChanged()
        val pager = binding.howItWorksPager
        pager.setAdapter(obj1)
        pager.registerOnPageChangeCallback(PageChangeListener(this))
        // The indicator follows the same pager that has the page-change callback.
        binding.dotsIndicator.setViewPager2(pager)

        if (showSkip) {
            val skipText = getString(R.string.skip).toUpperCase(Locale.ROOT)
            val dismissText = getString(R.string.dismiss).toUpperCase(Locale.ROOT)

            val tmp7 = getString(R.string.skip_tour)

            val tmp10 = if (showDismiss) dismissText else tmp7

            val tmp2 = SpannableString(tmp10)

            // The dismiss label is clickable as a whole, otherwise only the trailing skip word
            val i_term = if (!showDismiss) tmp7.length - skipText.length else 0
            // With dismiss, the span covers the whole label. Otherwise, for a 14-character tour
            // text and a 4-character skip word, it covers 10..14. That range lines up with the
            // skip word only when the tour text ends with it.
            val i2 = if (showDismiss) dismissText.length else tmp7.length

            tmp2.setSpan(TermsClickableSpan(this), i_term, i2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.skip.setText(tmp2)
            binding.skip.setMovementMethod(LinkMovementMethod.getInstance())
            // The skip label and the tvAccessThis text are mutually exclusive; exactly one is
            // visible in either branch.
            ViewUtils.hide(binding.tvAccessThis)
        } else {
            ViewUtils.hide(binding.skip)
            ViewUtils.show(binding.tvAccessThis)
        }

        val clickEvents = binding.gotItButton.clicks()
        // Each button click emits Unit, and the lifecycle-aware subscriber forwards it to
        // NextButtonListener, which receives this fragment.
        val subscriber = LifecycleSubscriber<Unit>(NextButtonListener<Unit>(this))
        clickEvents.subscribe(subscriber)
        subscriber.isDisposed

        // This is written on every view creation, whether or not the user finishes or skips the
        // tour.
        PrefsStore.putBoolean(HealthApplication.appContext, "seen_how_it_works", true)
    }
}

/** Upper-cases with the given locale (the stdlib's toUpperCase is deprecated at error level). */
private fun String.toUpperCase(locale: Locale): String = uppercase(locale)
