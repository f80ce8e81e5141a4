package app.bottomsheet

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.healthtracker.HealthTrackerFragment2
import app.config3.EnvironmentSelector
import app.ui.base.BaseBottomSheetDialogFragment
import app.util.click
import app.util.hide
import com.quavelio.R
import com.quavelio.databinding.SettingsBottomsheetBinding
import notifications.NotificationsFragment
import settings.PushToken
import swb.SwbSettingsBottomSheet

class SettingsBottomSheet: BaseBottomSheetDialogFragment<SettingsBottomsheetBinding>() {
    override fun getThemeResId(): Int = R.style.BottomSheetDialogTheme_Settings
    /**
     * Scoped to the activity, so this sheet shares one PushToken instance with others using that
     * activity, and the instance outlives the sheet.
     */
    private val viewModel by viewModels<PushToken>(ownerProducer = { requireActivity() }) {
        // The factory gets this fragment, which must therefore implement DIAware.
        FragmentViewModelFactory(this, null)
    }

    override fun inflateBinding(): SettingsBottomsheetBinding = SettingsBottomsheetBinding.inflate(layoutInflater)
    override fun onContentReady() {
        binding.tvTitle.text = getString(R.string.settings)
        binding.version.text = getString(R.string.version, "4.9.2")
        val closeObserver = vq.b_2(rq.b_2<Unit> {
            dismiss()
        })
        binding.btClose.click().a(closeObserver)
        closeObserver.c()
        val notificationsObserver = vq.b_2(rq.b_2<Unit> {
            // Shown through childFragmentManager, so the nested sheet lives under this one and
            // goes away with it. The handlers below follow the same pattern.
            NotificationsFragment().show(childFragmentManager, "notifications")
        })
        binding.lytNotifications.click().a(notificationsObserver)
        notificationsObserver.c()
        val swbObserver = vq.b_2(rq.b_2<Unit> {
            SwbSettingsBottomSheet().show(childFragmentManager, "swb_settings")
        })
        binding.lytSwb.click().a(swbObserver)
        swbObserver.c()
        val healthObserver = vq.b_2(rq.b_2<Unit> {
            HealthTrackerFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean("from_settings", true)
                }
            }.show(childFragmentManager, "health_tracker")
        })
        binding.lytHealth.click().a(healthObserver)
        healthObserver.c()
        val privacyObserver = vq.b_2(rq.b_2<Unit> {
            PrivacyBottomSheet().show(childFragmentManager, "privacy_settings")
        })
        binding.lytPrivacy.click().a(privacyObserver)
        privacyObserver.c()
        val helpObserver = vq.b_2(rq.b_2<Unit> {
            HelpBottomSheet().show(childFragmentManager, "help_sheet")
        })
        binding.lytHelp.click().a(helpObserver)
        helpObserver.c()
    }
    override fun setupObservers() {
        // Bound to the view lifecycle, so no updates reach the binding after the view is
        // destroyed.
        viewModel.kpisEvent.observe(viewLifecycleOwner, HealthKpiObserver(this))
    }
    override fun setupViews() {
        // the SWB option is only offered where the current environment enables it
        if(!EnvironmentSelector.current.swbEnabled)
            binding.lytSwb.hide()
    }

}
