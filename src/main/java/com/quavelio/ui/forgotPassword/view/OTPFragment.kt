package com.quavelio.ui.forgotPassword.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.OtpFragmentBinding
import com.quavelio.ui.components.otp.OtpLifecycleObserver
import app.di.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.otp.ButtonEnabledObserver
import app.otp.OtpErrorObserver
import app.otp.OtpInputListener
import app.otp.OtpNavigateConsumer
import app.otp.OtpResendConsumer
import app.otp.OtpResponseObserver
import app.otp.OtpVerifyConsumer
import app.resetpassword.OtpViewModel
import app.rx.LifecycleSubscriber
import app.bottle2.LocaleUtils
import com.quavelio.ui.forgotPassword.view.DiViewModelFactoryOne as OtpViewModelFactory

class OTPFragment : BaseFragment(R.layout.otp_fragment) {

    val binding: OtpFragmentBinding by viewBinding(OtpFragmentBinding::bind)
    val viewModel by viewModels<OtpViewModel> { OtpViewModelFactory(this, null) }
    private var resendTimer: CountDownTimer? = null

    /** Same view model as [viewModel]. */
    val otpViewModel get() = viewModel

    /**
     * Initializes a 30-second countdown timer that updates the UI with formatted remaining time
     * and enables the resend button when the timer completes.
     */
    fun startResendTimer() {
        // Formats remaining milliseconds as minutes:seconds in the app locale, e.g. 25000 ms shows
        // as 00:25.
        val timeFormat = SimpleDateFormat("mm:ss", LocaleUtils.getAppLocale())
        // The remaining time is a duration, so it must not be shifted by the device's time zone
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Resend stays disabled and the countdown visible until this timer finishes.
        binding.otpView.binding.resendOTP.isEnabled = false
        binding.otpView.binding.timerText.isVisible = true
        // Runs for 30000 ms in total, calling onTick about once per 1000 ms.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.otpView.binding.timerText.text = timeFormat.format(millisUntilFinished)
            }

            override fun onFinish() {
                binding.otpView.binding.resendOTP.isEnabled = true
            }
        }.start()
    }

    /**
     * Cancels and clears the active resend countdown timer when the Fragment view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks so onTick and onFinish never write to the binding of a destroyed
        // view.
        resendTimer?.cancel()
        resendTimer = null
    }

    /**
     * Sets up observers for loading state, OTP responses, and error results.
     * Configures OTP input view with lifecycle-aware listeners.
     * Handles user interactions for submit, resend, and back buttons.
     * Starts an initial resend timer and disables the submit button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicates.
        viewModel.loading.observe(viewLifecycleOwner, ButtonEnabledObserver(this))

        viewModel.otpResponse.observe(viewLifecycleOwner, OtpResponseObserver(this))

        viewModel.resendResult.observe(viewLifecycleOwner, OtpErrorObserver(this))

        // Input handling is tied to the view lifecycle, not the fragment's, like the observers
        // above.
        viewLifecycleOwner.lifecycle.addObserver(OtpLifecycleObserver(binding.otpView, OtpInputListener(this)))

        val verifySubscriber = LifecycleSubscriber(OtpVerifyConsumer(this))
        binding.otpSubmit.clicks().subscribe(verifySubscriber)
        verifySubscriber.isDisposed

        val resendSubscriber = LifecycleSubscriber(OtpResendConsumer(this))
        binding.otpView.binding.resendOTP.clicks().subscribe(resendSubscriber)
        resendSubscriber.isDisposed

        val backSubscriber = LifecycleSubscriber(OtpNavigateConsumer(this))
        binding.btnBack.clicks().subscribe(backSubscriber)
        backSubscriber.isDisposed

        // A countdown starts each time the view is created, so resend is blocked right after this
        // screen opens.
        startResendTimer()

        binding.otpSubmit.isEnabled = false
    }
}
