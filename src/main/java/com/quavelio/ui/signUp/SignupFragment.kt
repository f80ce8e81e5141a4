/*
 * Drives the sign-up screen by connecting its widgets to the view model and to helper observer and
 * watcher classes, each of which is given this fragment. In onViewCreated, the view model's
 * LiveData streams feed the focus, button, terms and result observers. Throttled clicks, text
 * changes, focus changes and the terms checkbox feed the subscribers and watchers. Navigation
 * arguments may set the view model's registration before the terms sentence is built and an init
 * coroutine is launched.
 */
package com.quavelio.ui.signUp

import app.bottle2.AnalyticsLogger
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.quavelio.R
import com.quavelio.databinding.SignupFragmentBinding
import app.di.viewBinding
import app.domain.AnalyticsEvent
import kotlinx.coroutines.launch
import app.logging.Logger
import org.kodein.di.android.x.viewmodel.viewModel
import app.signup.EmailTextWatcher
import app.signup.PasswordFocusObserver
import app.signup.PasswordStateObserver
import app.signup.PasswordTextWatcher
import app.signup.PasswordValidationObserver
import app.signup.SignupFragmentArgs
import app.signup.SignupInitCoroutine
import app.signup.SignupResultObserver
import app.signup.SignupRetryObserver
import app.signup.SignupSubmitObserver
import signup.SignupViewModel
import app.signup.SubmitButtonEnabledObserver
import app.signup.SubmitButtonEnabledStateObserver
import app.signup.TermsCheckedObserver
import signup.TermsClickableSpan
import app.signup.UsernameFocusObserver
import app.signup.UsernameStateObserver
import app.signup.UsernameTextWatcher
import app.signup.ValidationFlagObserver
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.view.focusChanges
import app.util.ViewUtils
import app.resource.Resource
import app.ui.ErrorBannerState

class SignupFragment : BaseFragment(R.layout.signup_fragment) {

    val binding: SignupFragmentBinding by viewBinding(SignupFragmentBinding::bind)
    val viewModel: SignupViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsLogger.logEventWithDefaults(AnalyticsEvent.SignUpEmailView.description, adjustSdkEventToken = AnalyticsEvent.SignUpEmailView.adjustSdkEventToken)

        // Observing with viewLifecycleOwner ties each observer to the view's lifecycle, so
        // observers are removed when the view is destroyed and do not pile up when it is
        // recreated.
        viewModel.usernameFocus.observe(viewLifecycleOwner, UsernameFocusObserver(this))
        viewModel.passwordFocus.observe(viewLifecycleOwner, PasswordFocusObserver(this))
        viewModel.submitButtonEnabled.observe(viewLifecycleOwner, SubmitButtonEnabledObserver(this))
        viewModel.submitButtonEnabledState.observe(viewLifecycleOwner, SubmitButtonEnabledStateObserver(this))
        viewModel.termsChecked.observe(viewLifecycleOwner, TermsCheckedObserver(this))
        viewModel.signupResult.observe(viewLifecycleOwner, SignupResultObserver(this))
        // Taps on the back and sign-up buttons pass through ViewUtils.throttleClicks before they
        // reach the wrapped observers.
        val backSubscriber = LifecycleSubscriber(SignupRetryObserver(this))
        ViewUtils.throttleClicks(binding.btnBack).subscribe(backSubscriber)
        backSubscriber.isDisposed
        val signupSubscriber = LifecycleSubscriber(SignupSubmitObserver(this))
        ViewUtils.throttleClicks(binding.rbSignup).subscribe(signupSubscriber)
        signupSubscriber.isDisposed


        // Text changes on the three fields go to these watchers, while focus changes on the same
        // fields go to the separate subscribers below.
        binding.etEmail.addTextChangedListener(UsernameTextWatcher(this))
        binding.etPassword.addTextChangedListener(PasswordTextWatcher(this))
        binding.etConfirmPassword.addTextChangedListener(EmailTextWatcher(this))

        val emailSubscriber = LifecycleSubscriber(UsernameStateObserver(this))
        binding.etEmail.focusChanges().subscribe(emailSubscriber)
        emailSubscriber.isDisposed
        val passwordSubscriber = LifecycleSubscriber(PasswordStateObserver(this))
        binding.etPassword.focusChanges().subscribe(passwordSubscriber)
        passwordSubscriber.isDisposed
        val confirmPasswordSubscriber = LifecycleSubscriber(PasswordValidationObserver(this))
        binding.etConfirmPassword.focusChanges().subscribe(confirmPasswordSubscriber)
        confirmPasswordSubscriber.isDisposed
        val termsSubscriber = LifecycleSubscriber(ValidationFlagObserver(this))
        binding.cbTerms.checkedChanges().subscribe(termsSubscriber)
        termsSubscriber.isDisposed

        // When arguments is null, args is null and the view model's registration keeps its current
        // value. A registration that is present is logged and then assigned.
        val args = arguments?.let { SignupFragmentArgs.fromBundle(it) }
        args?.userRegistration?.let {
            Logger.log(it.toString())
            viewModel.registration = it
        }

        // Build sentence and clickable terms
        val terms = getString(R.string.terms_and_conditions)
        // The format string receives terms, and the span below assumes that terms ends the
        // resulting sentence.
        val sentence = getString(R.string.i_agree_to_the_, terms)
        val spannable = SpannableString(sentence)

        // Only the terms text at the end of the sentence is clickable
        val termsClickableSpan = TermsClickableSpan(this)

        // The span starts at the sentence length minus the terms length, so a 20-character
        // sentence ending in a 5-character terms string gives a span of 15 to 20.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spannable.setSpan(termsClickableSpan,sentence.length - terms.length, sentence.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvTerms.text = spannable
        // Without LinkMovementMethod, the TextView would not pass taps to ClickableSpan, and
        // TermsClickableSpan would never be clicked.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()

        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch { SignupInitCoroutine() }

    }

    /** Leaves the sign-up screen (back button, and OK on the "account created" dialog). */
    fun retry() = goBack()

    /**
     * Created once for each fragment instance, so any view given this listener leaves the screen
     * the same way retry does.
     */
    val retryClickListener = View.OnClickListener { retry() }

}
