/*
 * Builds the sign-in screen once its view exists: it styles the sign-up part of a prompt, restores
 * a saved email, and wires data and events to separate handler objects. Results flow from the
 * fragment-scoped SigninViewModel and the activity-scoped MainViewModel into observers bound to
 * the view lifecycle. Password edits and clicks on the sign-in, sign-up and forgot-password views
 * are subscribed to handlers through LifecycleSubscriber. Every observer and handler receives this
 * fragment, and setButtonsEnabled lets callers lock or unlock the input fields.
 */
package com.quavelio.ui.signIn.view

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import app.ui.base.BaseFragment
import app.ble.BleClient
import app.ble.BleEvent
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.databinding.SigninFragmentBinding
import com.quavelio.internal.CustomTypefaceSpan
import app.config3.EnvironmentConfig
import app.util.throttleClicks
import app.navigation.signin.ButtonEnabledObserver
import app.navigation.signin.ConfirmationEmailObserver
import app.navigation.signin.ErrorStateHandler
import app.navigation.signin.LoginStateObserver
import app.navigation.signin.PasswordChangeConsumer
import app.navigation.signin.RequestOtpNavigator
import app.navigation.signin.SignInClickHandler
import app.navigation.signin.SignUpClickHandler
import app.navigation.signin.UserResponseObserver
import app.navigation.signin.WhitespaceStrippingWatcher
import app.main.MainViewModel
import app.bottle2.PrefsStore
import app.rx.LifecycleSubscriber
import app.resource.getColor
import app.resource.getFont
import signin.SigninViewModel
import com.jakewharton.rxbinding4.widget.textChanges
import app.di.viewBinding

class SigninFragment : BaseFragment(R.layout.signin_fragment) {

    val binding: SigninFragmentBinding by viewBinding(SigninFragmentBinding::bind)

    // Fragment-scoped view model resolved through the DI container
    val signInViewModel by viewModels<SigninViewModel> {
        // DiViewModelFactory casts this fragment to DIAware and resolves SigninViewModel from its
        // container with a null extra, so the hosting setup must make the fragment DIAware.
        DiViewModelFactory(this, null)
    }

    // Activity-scoped view model shared with the hosting activity
    val sharedViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BleClient.pushEvent(BleEvent.Starting)

        val text = getString(R.string.new_here_sign_up)
        // The label is uppercased before matching, and indexOf is case-sensitive, so the prompt
        // string must contain the label in upper case.
        val signUpText = getString(R.string.sign_up).uppercase()

        // Each span starts where the label is found and runs to the end of the prompt, so
        // everything after the label is styled as well. With "New here? SIGN UP", the spans cover
        // indices 10 to 17. setSpan needs a non-negative start, so the label must occur in the
        // prompt.
        val spannable = SpannableString(text)

        val signUpFont = getFont(R.font.font_extra_bold)!!

        // FONT
        spannable.setSpan(
            CustomTypefaceSpan(signUpFont,"gilroy"),
            text.indexOf(signUpText),
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // COLOR
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.signup_color)),
            text.indexOf(signUpText),
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // UNDERLINE
        spannable.setSpan(
            UnderlineSpan(),
            text.indexOf(signUpText),
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvSignup.text = spannable
        binding.tvSignup.isEnabled = true

        val save = PrefsStore.securePrefs

        // The key is read from the default shared preferences. If the key is absent this yields
        // null, and the field and view model stay untouched.
        val storedEmail = PreferenceManager.getDefaultSharedPreferences(HealthApplication.instance)
            .getString("USER_NAME_EDIT_TEXT", null)

        storedEmail?.let {
            binding.etEmail.setText(it)
            // The view model is set directly and validated, so isSubmitEnabled reflects the
            // restored email at once. The text watcher is attached only further down, so the
            // setText call above does not pass through it.
            signInViewModel.email.value = it
            signInViewModel.validateInput()
        }

        // Observers are bound to viewLifecycleOwner, so they stop receiving values once the
        // fragment's view is destroyed and are registered again on the next onViewCreated.
        signInViewModel.isSubmitEnabled.observe(
            viewLifecycleOwner,
            ButtonEnabledObserver(this)
        )

        signInViewModel.loginResult.observe(
            viewLifecycleOwner,
            LoginStateObserver(this)
        )

        signInViewModel.resendResult.observe(
            viewLifecycleOwner,
            ConfirmationEmailObserver(this)
        )

        // Profile results come from the activity-scoped view model, so values posted by the
        // hosting activity also reach this screen.
        sharedViewModel.profileResult.observe(
            viewLifecycleOwner,
            UserResponseObserver(this)
        )

        sharedViewModel.profileDetailsResult.observe(
            viewLifecycleOwner,
            ErrorStateHandler(this)
        )

        // Every edit to the email field goes through WhitespaceStrippingWatcher, which is built
        // with this fragment.
        binding.etEmail.addTextChangedListener(WhitespaceStrippingWatcher(this))

        // Password changes
        val passwordChanges = binding.etPassword.textChanges()
        // Each change in the password text is sent to PasswordChangeConsumer through a
        // LifecycleSubscriber.
        val passwordSubscriber = LifecycleSubscriber(PasswordChangeConsumer(this))
        passwordChanges.subscribe(passwordSubscriber)
        passwordSubscriber.isDisposed

        // Sign-in button
        val signInClicks = binding.rbSignIn.throttleClicks()
        // Clicks on the sign-in button go to SignInClickHandler.
        val signInSubscriber = LifecycleSubscriber(SignInClickHandler(this))
        signInClicks.subscribe(signInSubscriber)
        signInSubscriber.isDisposed

        // Sign-up navigation
        val signUpClicks = binding.tvSignup.throttleClicks()
        val signUpSubscriber = LifecycleSubscriber(SignUpClickHandler(this))
        signUpClicks.subscribe(signUpSubscriber)
        signUpSubscriber.isDisposed

        // Forgot password navigation
        val forgotPasswordClicks = binding.tvForgotPassword.throttleClicks()
        val forgotPasswordSubscriber = LifecycleSubscriber(RequestOtpNavigator(this))
        forgotPasswordClicks.subscribe(forgotPasswordSubscriber)
        forgotPasswordSubscriber.isDisposed

        val defaultIndex = EnvironmentConfig.DEFAULT_INDEX
        val logoImage: ImageView = binding.logoImage
    }

    /**
     * Only the email field, the password field and the password section are toggled. The sign-in
     * button keeps its state, which is driven by the isSubmitEnabled observer.
     */
    fun setButtonsEnabled(enable: Boolean) {
        binding.etEmail.isEnabled = enable
        binding.etPassword.isEnabled = enable
        binding.llPasswordSection.isEnabled = enable
    }
}
