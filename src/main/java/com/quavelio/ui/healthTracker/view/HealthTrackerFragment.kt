/*
 * Shows a two-column grid of health tracker types, logs a pairing analytics event with a
 * Registration source, and offers a tappable skip link. onViewCreated reads the navigation args
 * into fromOnboarding, fills the adapter with every tracker item (dropping those matched by
 * NoneTrackerPredicate when Google Fit is unavailable), and checks only the first type. It then
 * connects the activity-scoped MainViewModel LiveData and the next-button clicks to handler
 * objects. navigateForward chooses its route from fromOnboarding, so it depends on onViewCreated
 * having run first.
 */
package com.quavelio.ui.healthTracker.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.HealthTrackerFragmentBinding
import app.navigation.onboarding.ActionToNotificationScreen as OnboardingDirections
import app.domain.AnalyticsEvent
import app.domain.ScreenName as EventSource
import app.domain.HealthSource
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.show
import app.healthtracker.DeleteAppSnackbarHandler
import app.navigation.onboarding.HealthTrackerFragmentArgs
import app.healthtracker.HealthTrackerTypeHandler
import app.healthtracker.LinkStateObserver
import app.healthtracker.ProgressDialogHandler
import app.healthtracker.ProgressStateObserver
import app.healthtracker.SkipRegistrationSpan
import app.main.MainViewModel
import app.resource.getFont
import app.rx.LifecycleSubscriber
import app.cyveto.HealthTrackerAdapter
import app.cyveto.NoneTrackerPredicate
import app.bottle2.AnalyticsLogger.logEvent
import app.bottle2.setTypefaceSpanWithDefaults
import app.di.viewBinding
import java.util.Locale

class HealthTrackerFragment : BaseFragment(R.layout.health_tracker_fragment) {
    /**
     * Stays false when there are no arguments; navigateForward reads it to pick the destination.
     */
    private var fromOnboarding = false
    val binding: HealthTrackerFragmentBinding by viewBinding(HealthTrackerFragmentBinding::bind)
    /**
     * Scoped to the host activity through activityViewModels, so its state outlives this
     * fragment's view.
     */
    val viewModel: MainViewModel by activityViewModels()
    var mode: HealthSource = HealthSource.NONE

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val abc = arguments
        // When arguments is null, args is null and fromOnboarding falls back to false below.
        val args: HealthTrackerFragmentArgs? = abc?.let {
            HealthTrackerFragmentArgs.fromBundle(it)
        }

        val event = AnalyticsEvent.HealthTrackerPairing
        val eventName = event.description
        val params = mapOf("source" to EventSource.Registration.description)
        // The token is read but not used for this event
        event.adjustSdkEventToken
        logEvent(params, eventName)
        fromOnboarding = args?.fromOnboarding ?: false

        val skipText = getString(R.string.setup_later_skip)
        val skipSpannable = SpannableString(skipText)
        val skipString = getString(R.string.skip).uppercase(Locale.ROOT)
        // The span runs from the first match of the upper-cased skip word to the end of the text,
        // e.g. "Set up later SKIP" gives 13..17. The match is case-sensitive, so the text must
        // contain the word in upper case. Locale.ROOT keeps the upper-casing the same on every
        // device locale.
        skipSpannable.setSpan(SkipRegistrationSpan(this), skipSpannable.indexOf(skipString), skipSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvSetupLater.text = skipSpannable
        // Without LinkMovementMethod, taps on the clickable span are not delivered.
        binding.tvSetupLater.movementMethod = LinkMovementMethod.getInstance()

        binding.tvSetupLater.show()
        binding.btLayout.show()
        val adapter = HealthTrackerAdapter(requireContext(), false, childFragmentManager, HealthTrackerTypeHandler(this))
        // Every tracker item starts out selected before the optional filtering.
        adapter.selectedItems.addAll(adapter.trackerItems)
        if (!adapter.googleFitAvailable) {
            adapter.selectedItems.removeAll(NoneTrackerPredicate)
        }
        adapter.notifyDataSetChanged()

        // Preselect the first tracker type
        val firstType = adapter.selectedItems.first().type
        // Only items whose type equals firstType end up checked, so every item sharing that type
        // is checked.
        adapter.selectedItems.forEach {
            it.isChecked = it.type == firstType
        }
        adapter.onTypeSelected(firstType)

        binding.rvHealthTracker.layoutManager = GridLayoutManager(context, 2)
        binding.rvHealthTracker.setHasFixedSize(true)
        binding.rvHealthTracker.adapter = adapter

        binding.tvTrackWithMobile.text = SpannableString(getString(R.string.pair_google_fit)).apply {
            // Applies the extra-bold font to the pair_google_fit_bold part of the pair_google_fit
            // text; the !! throws if the font cannot be loaded.
            setTypefaceSpanWithDefaults(this, getString(R.string.pair_google_fit_bold), "font", getFont(R.font.font_extra_bold)!!)
        }

        viewModel.fetchFcmToken(false)

        // Observers bound to viewLifecycleOwner stop receiving updates once the view is destroyed,
        // even though the view model lives on.
        viewModel.progressVisible.observe(viewLifecycleOwner, Observer(DeleteAppSnackbarHandler(this)))

        viewModel.deviceSetupResult.observe(viewLifecycleOwner, ProgressStateObserver(this))

        viewModel.statusResult.observe(viewLifecycleOwner, LinkStateObserver(this))

        val nextClicks = binding.rbNext.clicks()
        val subscriber = LifecycleSubscriber(ProgressDialogHandler(this))
        // Each click on rbNext goes to the ProgressDialogHandler wrapped by the lifecycle-aware
        // subscriber.
        nextClicks.subscribe(subscriber)
        subscriber.isDisposed
    }

    /**
     * Defaults to this, so callers holding the fragment can pass it in explicitly.
     */
    fun navigateForward(fragment: HealthTrackerFragment = this) {
        // From onboarding, it goes straight to the pairing screen. Otherwise it opens the
        // notification screen with isOnboarding set to true.
        if (fragment.fromOnboarding) {
            fragment.navigationManager.navigateWithAnimations(ActionOnlyNavDirections(R.id.action_healthTrackerFragment_to_pairingFragment), null, false, false)
        } else {
            val navigationManager = fragment.navigationManager
            val directions = OnboardingDirections()
            directions.arguments["isOnboarding"] = true
            navigationManager.navigateWithAnimations(directions, null, false, false)
        }
    }
}
