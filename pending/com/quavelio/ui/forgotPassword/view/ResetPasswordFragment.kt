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
import app.rx.LifecycleSubscriber as b_2
import app.util.n_2
import zn.c_2

class ResetPasswordFragment : BaseFragment(R.layout.reset_password_fragment) {
    val binding by viewBinding(ResetPasswordFragmentBinding::bind)
    /**
     * Built with a null tag, so the untagged ResetPasswordViewModel binding is the one resolved.
     */
    val viewModel by viewModels<ResetPasswordViewModel> { DiViewModelFactory(this, null) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text holders shared by both password watchers
        val confirmPass = Ref.ObjectRef<String>()
        // Both holders start empty rather than unset, so either watcher can read the other field's
        // text before anything is typed there.
        confirmPass.element = ""
        val newPass = Ref.ObjectRef<String>()
        newPass.element = ""
        // Each watcher takes the other field's holder first and its own holder last; the confirm
        // watcher below swaps them, so keep that order.
        val newPasswordWatcher = ResetPasswordNewPasswordWatcher(confirmPass, this, newPass)
        binding.newPassword.addTextChangedListener(newPasswordWatcher)

        val confirmPasswordWatcher = ResetPasswordConfirmPasswordWatcher(newPass, this, confirmPass)
        binding.newPasswordConfirm.addTextChangedListener(confirmPasswordWatcher)


        val newPasswordChanges = c_2(binding.newPassword)
        val newPasswordSubscriber = b_2(ResetPasswordHideErrorsObserver(this))
        newPasswordChanges.a(newPasswordSubscriber)
        newPasswordSubscriber.c()

        val confirmPasswordChanges = c_2(binding.newPasswordConfirm)
        val confirmPasswordSubscriber = b_2(ResetPasswordShowErrorsObserver(this))
        confirmPasswordChanges.a(confirmPasswordSubscriber)
        confirmPasswordSubscriber.c()


        val submitClicks = n_2.a(binding.rbNext)
        val submitSubscriber = b_2(ResetPasswordSubmitObserver(this))
        submitClicks.a(submitSubscriber)
        submitSubscriber.c()

        val backClicks = n_2.a(binding.btnBack)
        val backSubscriber = b_2(ResetPasswordNavigateObserver(this))
        backClicks.a(backSubscriber)
        backSubscriber.c()


        // Observing with viewLifecycleOwner ties these observers to the view, so a recreated view
        // gets fresh observers without stacking old ones.
        viewModel.isButtonEnabled.observe(viewLifecycleOwner, ResetPasswordButtonObserver(this))
        viewModel.isPasswordValid.observe(viewLifecycleOwner, ResetPasswordFocusObserver(this))
        viewModel.resetResult.observe(viewLifecycleOwner, ResetPasswordStateObserver(this))

    }
}
