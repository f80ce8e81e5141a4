/*
 * Builds the sign-up form screen. On view creation it sets the region, logs a sign-up info view
 * event, and ties view-model LiveData to observer objects. It also routes the form's clicks, text
 * changes, focus changes and editor actions to separate handler objects, each given this fragment.
 * The country-code picker is linked to the phone field before an init coroutine runs in the
 * lifecycle scope.
 */
package com.quavelio.ui.signUp.signupForm

import app.bottle2.AnalyticsLogger
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import com.quavelio.R
import com.quavelio.databinding.SignupFormFragmentBinding
import app.di.viewBinding
import app.domain.AnalyticsEvent
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import kotlinx.coroutines.launch
import org.kodein.di.android.x.viewmodel.viewModel
import app.signupform.CountriesLoadedObserver
import app.signupform.CountryCodeObserver
import app.signupform.CountryDropDownObserver
import app.signupform.CountryPickerDialogListener
import app.signupform.CountrySpinnerItemListener
import app.signupform.EmailObserver
import app.signupform.NameTextWatcher
import app.signupform.NavigateObserver
import signupform.PhoneEditorActionListener
import app.signupform.PhoneFocusObserver
import app.signupform.PhoneLayoutObserver
import app.signupform.PhoneNumberObserver
import app.signupform.PhoneValidObserver
import app.signupform.SignupFormViewModel
import app.signupform.SignupInitViewCoroutine
import app.signupform.SubmitClickObserver
import app.signupform.SubmitEnabledObserver
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxbinding4.view.focusChanges

class SignupFormFragment : BaseFragment(R.layout.signup_form_fragment) {

    /**
     * Handler objects receive the fragment, so this and viewModel stay public for them to use.
     */
    val binding: SignupFormFragmentBinding by viewBinding(SignupFormFragmentBinding::bind)

    val viewModel: SignupFormViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the same "AE" code that the picker gets further down, before any observers are
        // registered.
        viewModel.setRegionCode("AE")
        val infoViewEvent = AnalyticsEvent.SignUpInfoView
        // Sends the event's description together with its Adjust token.
        AnalyticsLogger.logEvent(infoViewEvent.description, adjustToken = infoViewEvent.adjustSdkEventToken)

        viewModel.apply {
            // These observers are registered with viewLifecycleOwner, so they stop when the view
            // is destroyed even if the fragment lives on.
            countries.observe(viewLifecycleOwner, CountriesLoadedObserver(this@SignupFormFragment))
            submitEnabled.observe(viewLifecycleOwner, SubmitEnabledObserver(this@SignupFormFragment))
            phoneValid.observe(viewLifecycleOwner, PhoneValidObserver(this@SignupFormFragment))
            phoneFocus.observe(viewLifecycleOwner, PhoneFocusObserver(this@SignupFormFragment))
        }

        // Each source is subscribed first, then its observer is started.
        binding.btnBack.clicks().let { clicks ->
            val observer = LifecycleSubscriber(NavigateObserver(this))
            // Back-button clicks go to NavigateObserver through a LifecycleSubscriber wrapper.
            clicks.subscribe(observer)
            observer.isDisposed
        }

        binding.rbNext.clicks().let { clicks ->
            val observer = LifecycleSubscriber(SubmitClickObserver(this))
            clicks.subscribe(observer)
            observer.isDisposed
        }

        // The pairing is used exactly as written: first-name changes go to PhoneNumberObserver,
        // last-name changes to CountryCodeObserver and phone changes to EmailObserver. Each of
        // these RxBinding streams emits the field's current state as soon as it is subscribed.
        binding.etFirstName.afterTextChangeEvents().let { textChanges ->
            val observer = LifecycleSubscriber(PhoneNumberObserver(this))
            textChanges.subscribe(observer)
            observer.isDisposed
        }

        binding.etLastName.afterTextChangeEvents().let { textChanges ->
            val observer = LifecycleSubscriber(CountryCodeObserver(this))
            textChanges.subscribe(observer)
            observer.isDisposed
        }

        binding.etPhone.afterTextChangeEvents().let { textChanges ->
            val observer = LifecycleSubscriber(EmailObserver(this))
            textChanges.subscribe(observer)
            observer.isDisposed
        }

        // focusChanges also emits the phone field's current focus at subscription, so
        // PhoneLayoutObserver gets a first value immediately.
        binding.etPhone.focusChanges().let { editorChanges ->
            val observer = LifecycleSubscriber(PhoneLayoutObserver(this))
            editorChanges.subscribe(observer)
            observer.isDisposed
        }

        binding.etPhone.setOnEditorActionListener(PhoneEditorActionListener(this))

        // Country spinner item clicks and text changes are wired to two separate handlers.
        binding.spinnerCountry.setOnItemClickListener(CountrySpinnerItemListener(this))

        binding.spinnerCountry.addTextChangedListener(NameTextWatcher(this))

        binding.ivArrow.clicks().let { clicks ->
            val observer = LifecycleSubscriber(CountryDropDownObserver(this))
            clicks.subscribe(observer)
            observer.isDisposed
        }

        //region CountryPicker and Operator configurations
        binding.ccpPhone.apply {
            setHintExampleNumberEnabled(true)
            setNumberAutoFormattingEnabled(true)
            // Links etPhone to the picker, so the example-number hint and auto-formatting enabled
            // above apply to that field.
            registerCarrierNumberEditText(binding.etPhone)
        }
        binding.tvCountry.hide()
        binding.countryForm.hide()
        //endregion

        binding.ccpPhone.apply {
            setCountryForNameCode("AE")
            setDialogEventsListener(CountryPickerDialogListener(this@SignupFormFragment))
        }

        // Starts only after every listener is attached. It runs in the fragment's lifecycleScope,
        // which is not the view's scope.
        lifecycleScope.launch { SignupInitViewCoroutine(this@SignupFormFragment).run() }

    }

    /** Drops the keyboard and the focus of the current input. */
    fun clearFocus() {
        hideKeyboard()
        // When the view is null, or nothing has focus, only the keyboard is hidden.
        view?.findFocus()?.clearFocus()
    }
}
