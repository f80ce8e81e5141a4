/*
 * Shows a settings bottom sheet with a title, a version line, a close button that dismisses it,
 * and rows that each open another sheet or fragment inside this sheet's child fragment manager.
 * onContentReady subscribes a LifecycleSubscriber to each row's click stream. setupObservers
 * passes the activity-scoped PushToken's kpisEvent to HealthKpiObserver, which shows or hides the
 * health row. setupViews hides the SWB row when the current environment disables it.
 */
package app.bottomsheet

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.healthtracker.HealthTrackerFragment2
import app.config3.EnvironmentConfig as EnvironmentSelector
import app.ui.base.BaseBottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks as click
import app.util.ViewUtils.hide
import com.quavelio.R
import com.quavelio.databinding.SettingsBottomsheetBinding
import notifications.NotificationsFragment
import settings.PushToken
import pairing.PairingBottomSheet as SwbSettingsBottomSheet

class SettingsBottomSheet: BaseBottomSheetDialogFragment<SettingsBottomsheetBinding>() {
    override val themeResId: Int get() = R.style.BottomSheetDialogTheme_Settings
    /**
     * Scoped to the activity through ownerProducer, so this sheet gets the PushToken held by the
     * activity's ViewModelStore. The factory runs only when the store has none yet.
     */
    private val viewModel by viewModels<PushToken>(ownerProducer = { requireActivity() }) {
        FragmentViewModelFactory(this, null)
    }

    override fun inflateBinding(): SettingsBottomsheetBinding = SettingsBottomsheetBinding.inflate(layoutInflater)
    override fun onContentReady() {
        binding.tvTitle.text = getString(R.string.settings)
        binding.version.text = getString(R.string.version, "4.9.2")
        val closeObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            dismiss()
        })
        binding.btClose.click().subscribe(closeObserver)
        closeObserver.isDisposed
        val notificationsObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            // Each click builds a fresh fragment and shows it under a fixed tag in
            // childFragmentManager, so it is nested in this sheet.
            NotificationsFragment().show(childFragmentManager, "notifications")
        })
        binding.lytNotifications.click().subscribe(notificationsObserver)
        notificationsObserver.isDisposed
        val swbObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            SwbSettingsBottomSheet().show(childFragmentManager, "swb_settings")
        })
        binding.lytSwb.click().subscribe(swbObserver)
        swbObserver.isDisposed
        val healthObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            HealthTrackerFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean("from_settings", true)
                }
            }.show(childFragmentManager, "health_tracker")
        })
        binding.lytHealth.click().subscribe(healthObserver)
        healthObserver.isDisposed
        val privacyObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            PrivacyBottomSheet().show(childFragmentManager, "privacy_settings")
        })
        binding.lytPrivacy.click().subscribe(privacyObserver)
        privacyObserver.isDisposed
        val helpObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            HelpBottomSheet().show(childFragmentManager, "help_sheet")
        })
        binding.lytHelp.click().subscribe(helpObserver)
        helpObserver.isDisposed
    }
    override fun setupObservers() {
        // Observed with viewLifecycleOwner so that updates stop when the view is destroyed. A null
        // event leaves the health row's visibility as it was.
        viewModel.kpisEvent.observe(viewLifecycleOwner, HealthKpiObserver(this))
    }
    override fun setupViews() {
        // the SWB option is only offered where the current environment enables it
        if(!EnvironmentSelector.current.swbEnabled)
            binding.lytSwb.hide()
    }

}
