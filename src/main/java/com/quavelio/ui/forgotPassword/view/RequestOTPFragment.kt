/*
 * Drives the screen where the user enters an email to request a one-time code. Android view
 * binding and view-model delegates give it the layout and a RequestOtpViewModel. In onViewCreated,
 * the model's LiveData values reach helper observers that receive this fragment, and each observer
 * is tied to viewLifecycleOwner. Text edits, focus changes and button clicks are handed to
 * matching helpers.
 */
package com.quavelio.ui.forgotPassword.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.RequestOtpFragmentBinding
import app.di.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import app.otp.EmailSubmitConsumer
import app.otp.EmailTextWatcher
import app.otp.EmailValidationConsumer
import app.otp.OtpRetryConsumer
import app.otp.RequestOTPButtonObserver
import app.otp.RequestOTPEmailValidationObserver
import app.otp.RequestOTPStateObserver
import app.resetpassword.RequestOtpViewModel
import app.rx.LifecycleSubscriber
import com.quavelio.ui.forgotPassword.view.DiViewModelFactoryTwo as RequestOtpViewModelFactory

class RequestOTPFragment : BaseFragment(R.layout.request_otp_fragment) {

    val binding: RequestOtpFragmentBinding by viewBinding(RequestOtpFragmentBinding::bind)
    /**
     * The delegate is lazy, so the factory builds the model on first access, and later views of
     * this fragment reuse it.
     */
    val viewModel by viewModels<RequestOtpViewModel> { RequestOtpViewModelFactory(this, null) }

    /**
     * Disables the next button initially and sets up observers for email filled status,
     * email validity, and resend OTP results.
     * Configures the email input field with a text watcher and subscribes to email text changes
     * and to clicks on the next and back buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button starts disabled before any observer is attached, so it stays off until
        // isEmailFilled delivers a value.
        binding.rbNext.isEnabled = false
        viewModel.isEmailFilled.observe(viewLifecycleOwner, RequestOTPButtonObserver(this))
        viewModel.isEmailValid.observe(viewLifecycleOwner, RequestOTPEmailValidationObserver(this))
        viewModel.resendResult.observe(viewLifecycleOwner, RequestOTPStateObserver(this))

        binding.etEmail.addTextChangedListener(EmailTextWatcher(this))

        // Focus changes and both button clicks each go through a LifecycleSubscriber that wraps a
        // consumer given this fragment.
        val emailSubscriber = LifecycleSubscriber(EmailValidationConsumer(this))
        binding.etEmail.focusChanges().subscribe(emailSubscriber)
        emailSubscriber.isDisposed

        val nextSubscriber = LifecycleSubscriber(EmailSubmitConsumer(this))
        binding.rbNext.clicks().subscribe(nextSubscriber)
        nextSubscriber.isDisposed

        val backSubscriber = LifecycleSubscriber(OtpRetryConsumer(this))
        binding.btnBack.clicks().subscribe(backSubscriber)
        backSubscriber.isDisposed
    }
}
