/*
 * Wires the reset-password screen's views to its view model once the view exists. Two text
 * watchers share mutable holders for both passwords, RxBinding focus and click streams feed
 * lifecycle-wrapped observers, and three view model outputs drive observers bound to the view
 * lifecycle.
 */
package com.quavelio.ui.forgotPassword.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import app.di.viewBinding
import com.quavelio.R
import com.quavelio.databinding.ResetPasswordFragmentBinding
import kotlin.jvm.internal.Ref
import app.otp.ResetPasswordButtonObserver
import app.otp.ResetPasswordConfirmPasswordWatcher
import app.otp.ResetPasswordFocusObserver
import app.otp.ResetPasswordHideErrorsObserver
import app.otp.ResetPasswordNavigateObserver
import app.otp.ResetPasswordNewPasswordWatcher
import app.otp.ResetPasswordShowErrorsObserver
import app.otp.ResetPasswordStateObserver
import app.otp.ResetPasswordSubmitObserver
import app.resetpassword.ResetPasswordViewModel
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges

class ResetPasswordFragment : BaseFragment(R.layout.reset_password_fragment) {
    val binding by viewBinding(ResetPasswordFragmentBinding::bind)
    /**
     * The lazy view model is built on first access through the factory, so this fragment must
     * implement DIAware; the null tag picks the untagged binding.
     */
    val viewModel by viewModels<ResetPasswordViewModel> { DiViewModelFactory(this, null) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text holders shared by both password watchers
        val confirmPass = Ref.ObjectRef<String>()
        // Each holder starts empty so neither watcher finds a null element before the first edit.
        confirmPass.element = ""
        val newPass = Ref.ObjectRef<String>()
        newPass.element = ""
        // This watcher takes the confirm holder first and its own last; the confirm watcher takes
        // them in the opposite order.
        val newPasswordWatcher = ResetPasswordNewPasswordWatcher(confirmPass, this, newPass)
        binding.newPassword.addTextChangedListener(newPasswordWatcher)

        val confirmPasswordWatcher = ResetPasswordConfirmPasswordWatcher(newPass, this, confirmPass)
        binding.newPasswordConfirm.addTextChangedListener(confirmPasswordWatcher)


        // Focus changes go to hide-errors here but to show-errors for the confirm field.
        val newPasswordChanges = binding.newPassword.focusChanges()
        val newPasswordSubscriber = LifecycleSubscriber(ResetPasswordHideErrorsObserver(this))
        newPasswordChanges.subscribe(newPasswordSubscriber)
        newPasswordSubscriber.isDisposed

        val confirmPasswordChanges = binding.newPasswordConfirm.focusChanges()
        val confirmPasswordSubscriber = LifecycleSubscriber(ResetPasswordShowErrorsObserver(this))
        confirmPasswordChanges.subscribe(confirmPasswordSubscriber)
        confirmPasswordSubscriber.isDisposed


        val submitClicks = binding.rbNext.clicks()
        val submitSubscriber = LifecycleSubscriber(ResetPasswordSubmitObserver(this))
        submitClicks.subscribe(submitSubscriber)
        submitSubscriber.isDisposed

        val backClicks = binding.btnBack.clicks()
        val backSubscriber = LifecycleSubscriber(ResetPasswordNavigateObserver(this))
        backClicks.subscribe(backSubscriber)
        backSubscriber.isDisposed


        // Observing with viewLifecycleOwner ends these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.isButtonEnabled.observe(viewLifecycleOwner, ResetPasswordButtonObserver(this))
        viewModel.isPasswordValid.observe(viewLifecycleOwner, ResetPasswordFocusObserver(this))
        viewModel.resetResult.observe(viewLifecycleOwner, ResetPasswordStateObserver(this))

    }
}
