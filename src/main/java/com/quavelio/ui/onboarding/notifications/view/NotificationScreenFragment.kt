/*
 * Drives the notification permission screen. When its view is created it records in default shared
 * preferences that the screen was seen, sets accessibility descriptions and reads the onboarding
 * flag from the arguments. It then builds the tappable exit text from that flag, starts the bell
 * animation, registers the permission launcher and wires clicks on the allow button. Refresh
 * events from the activity-scoped MainViewModel go to a NotificationStateHandler. The companion
 * extension functions let other classes toggle the loading state and finish the step.
 */
package com.quavelio.ui.onboarding.notifications.view

import app.bottle2.AnalyticsLogger
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.ui.base.BaseFragment
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.NotificationScreenLayoutBinding
import app.di.viewBinding
import app.domain.AnalyticsEvent
import kotlinx.coroutines.launch
import app.main.MainViewModel
import app.notification.animateBell
import app.notification.NotificationPermissionCallback
import app.notification.NotificationPermissionRequester
import app.notification.NotificationScreenFragmentArgs
import app.notification.NotificationStateHandler
import app.notification.SkipDecisionSpan
import app.rx.LifecycleSubscriber
import app.util.ViewUtils
import java.util.Locale

class NotificationScreenFragment : BaseFragment(R.layout.notification_screen_layout) {

    val binding by viewBinding(NotificationScreenLayoutBinding::bind)

    /**
     * True when this screen is shown as part of onboarding: the exit option then reads "Skip",
     * otherwise it reads "Keep off"
     */
    private var skipAllowed = false

    val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        saveToPrefs()

        setupUI()

        // This must run before setupSkipText, because the exit label is chosen from skipAllowed.
        setupSkipAllowed()

        setupSkipText()

        setupBellAnimation()

        // Registering for an activity result is only allowed before the fragment reaches STARTED,
        // so this has to stay in onViewCreated or earlier.
        setupAllowDisallowPermissions()

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed even
        // though the view model lives as long as the activity.
        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer(NotificationStateHandler(this)))
    }

    private fun saveToPrefs() {
        PreferenceManager.getDefaultSharedPreferences(HealthApplication.getAppContext())
            .edit()
            .putBoolean("seen_notifications_screen", true)
            .apply()
    }

    private fun setupUI() {
        binding.NotificationTitle.contentDescription = "Title: ${getString(R.string.dont_miss_out_notifications)}"
        binding.allowBtn.contentDescription = "${getString(R.string.allow)} Button"
    }

    private fun setupSkipAllowed() {
        // Missing arguments or a null isOnboarding both leave skipAllowed false.
        skipAllowed = arguments?.let {
            NotificationScreenFragmentArgs.fromBundle(it)?.isOnboarding
        } ?: false
    }

    private fun setupSkipText() {
        var skipCTATag = if (skipAllowed) {
            getString(R.string.skip).uppercase(Locale.ROOT)
        } else {
            getString(R.string.keep_off).uppercase(Locale.ROOT)
        }

        // The span is counted back from the end, so it is only correct if notif_exit_text places
        // the tag last. For example, a 20-character string ending in "SKIP" (4 characters) gets
        // the span 16..20.
        val rawCTAString = getString(R.string.notif_exit_text, skipCTATag)
        val skipTextSpannable =
            SpannableString(rawCTAString)
                .apply {
                    setSpan(
                        SkipDecisionSpan(this@NotificationScreenFragment), // skip click action
                        rawCTAString.length - skipCTATag.length, // tappable word is at the end, so it starts at length-lengthOfWord
                        rawCTAString.length, // length of whole string
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // text inserted at either end is not part of the clickable span
                    )
                }
        binding.skipText.text = skipTextSpannable
        // This uses the plain text of the spannable, so screen readers read the whole sentence
        // followed by "Button".
        binding.skipText.contentDescription = "$skipTextSpannable Button"
        // Without a movement method, the text view does not route taps to the span set above.
        binding.skipText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupBellAnimation() {
        // The animation runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { animateBell() }
    }

    /**
     * This is assigned in setupAllowDisallowPermissions. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    // allow/disallow notifications
    private fun setupAllowDisallowPermissions() {
        permissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                NotificationPermissionCallback(this)
            )

        // Allow button
        val allowClickSubscriber = LifecycleSubscriber(NotificationPermissionRequester(this))
        // Each click on the allow button is delivered to the NotificationPermissionRequester
        // through a LifecycleSubscriber.
        ViewUtils.clicks(binding.allowBtn).subscribe(allowClickSubscriber)
        allowClickSubscriber.isDisposed
    }

    companion object {
        /**
         * Passing true shows the progress bar and makes both the allow button and the exit text
         * unclickable. Passing false reverses both.
         */
        fun NotificationScreenFragment.setLoading(value: Boolean) {
            binding.run {
                progressBar.apply {
                    if (value)
                        ViewUtils.show(this)
                    else ViewUtils.hide(this)
                }

                allowBtn.isClickable = !value
                skipText.isClickable = !value
            }
        }

        /**
         * The CompleteRegistration event is logged only when the screen is part of onboarding. In
         * both cases the ringing animation on notifRing is stopped before the listener's target is
         * cleared.
         */
        fun NotificationScreenFragment.completeStep() {
            if (skipAllowed) {
                val event = AnalyticsEvent.CompleteRegistration
                AnalyticsLogger.logEvent(event.description, adjustToken = event.adjustSdkEventToken)
            }

            binding.notifRing.animate().cancel()

            listener.setTarget(null)
        }
    }
}
