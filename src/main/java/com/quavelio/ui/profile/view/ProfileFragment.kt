/*
 * Builds the profile screen on the bottom-navigation base. When the view is created it logs a view
 * event and ties two header views to the view lifecycle. It then sends each ProfileViewModel
 * LiveData stream to its own observer and turns clicks on four controls into dialog openers
 * wrapped in LifecycleSubscriber. Every observer and opener is given this fragment and reaches the
 * UI through it. Profile state lives in the fragment-scoped ProfileViewModel, while the final
 * getProfile request goes to the MainViewModel shared with the host activity.
 */
package com.quavelio.ui.profile.view

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import app.bottle2.AnalyticsLogger
import app.ui.base.BaseBottomNavFragment
import com.quavelio.R
import com.quavelio.databinding.ProfileFragmentBinding
import app.di.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.setTooltip as setAccessibilityLabel
import app.main.MainViewModel
import profile.observers.DeleteAllRanksObserver
import profile.observers.EditNicknameDialogOpener
import profile.observers.EditPhotoDialogOpener
import profile.observers.HeightUpdateObserver
import profile.observers.LeaveProgramObserver
import profile.observers.LoadingStateObserver
import profile.observers.ProfileDataObserver
import profile.observers.ProfilePhotoDeleteObserver
import profile.observers.ProfilePhotoUpdateObserver
import profile.observers.SettingsDialogOpener
import profile.observers.SignOutDialogOpener
import profile.observers.WeightUpdateObserver
import org.kodein.di.android.x.viewmodel.viewModel
import profile.ProfileViewModel
import app.rx.LifecycleSubscriber

class ProfileFragment : BaseBottomNavFragment(R.layout.profile_fragment) {

    /**
     * Binds the root view inflated from R.layout.profile_fragment through
     * ProfileFragmentBinding::bind.
     */
    val binding: ProfileFragmentBinding by viewBinding(ProfileFragmentBinding::bind)

    /**
     * Obtained through the Kodein viewModel delegate, so this instance belongs to this fragment.
     */
    val profileViewModel: ProfileViewModel by viewModel()
    /**
     * activityViewModels returns the instance held by the host activity, so other fragments of
     * that activity see the same MainViewModel.
     */
    val accountViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEventWithDefaults("viewed profile")

        binding.profileInfo.btnSignOut.run { setAccessibilityLabel(getString(R.string.sign_out)) }

        // Uses the view lifecycle rather than the fragment lifecycle, so these views follow each
        // destroy and re-creation of the fragment's view.
        binding.profileHeader.shapeComponent.run {
            lifecycle = viewLifecycleOwner.lifecycle
            lifecycle?.addObserver(this) // Subscribe the view to lifecycle changes
        }
        binding.profileHeader.particleViewProfile.run {
            lifecycle = viewLifecycleOwner.lifecycle
            lifecycle?.addObserver(this) // Subscribe the view to lifecycle changes
        }

        // Profile Updates
        profileViewModel.user.observe(viewLifecycleOwner, ProfileDataObserver(this))
        profileViewModel.profileImageUpdateResult.observe(viewLifecycleOwner, ProfilePhotoUpdateObserver(this))
        profileViewModel.deleteProfilePicResult.observe(viewLifecycleOwner, ProfilePhotoDeleteObserver(this))
        profileViewModel.nicknameUpdateResult.observe(viewLifecycleOwner, HeightUpdateObserver(this))
        profileViewModel.deleteAccountEvent.observe(viewLifecycleOwner, WeightUpdateObserver(this))
        profileViewModel.deleteAllRanksResult.observe(viewLifecycleOwner, DeleteAllRanksObserver(this))
        profileViewModel.leaveProgramResult.observe(viewLifecycleOwner, LeaveProgramObserver(this))
        profileViewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))

        // Click handlers
        val settingsClicks = binding.btnSettings.clicks()
        // clicks() emits one item per tap, and each item reaches SettingsOpener through the
        // LifecycleSubscriber wrapper.
        val settingsSubscriber = LifecycleSubscriber(SettingsDialogOpener(this))
        settingsClicks.subscribe(settingsSubscriber)
        settingsSubscriber.isDisposed

        val editImageClicks = binding.profileHeader.ivEditUserImage.clicks()
        val editImageSubscriber = LifecycleSubscriber(EditPhotoDialogOpener(this))
        editImageClicks.subscribe(editImageSubscriber)
        editImageSubscriber.isDisposed

        val editNicknameClicks = binding.profileHeader.ivEditNickname.clicks()
        val editNicknameSubscriber = LifecycleSubscriber(EditNicknameDialogOpener(this))
        editNicknameClicks.subscribe(editNicknameSubscriber)
        editNicknameSubscriber.isDisposed

        val signOutClicks = binding.profileInfo.btnSignOut.clicks()
        val signOutSubscriber = LifecycleSubscriber(SignOutDialogOpener(this))
        signOutClicks.subscribe(signOutSubscriber)
        signOutSubscriber.isDisposed

        // Called last, after every observer and click subscriber is in place.
        accountViewModel.getProfile(false)
    }
}
