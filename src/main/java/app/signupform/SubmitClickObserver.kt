/*
 * Handles the submit click. It clears focus, then checks the phone number. If the number is not
 * valid, it shows the validation message and announces it for accessibility. If it is valid, it
 * copies the form values into the view model's userRegistration and navigates to the signup step
 * with it.
 */
package app.signupform

import com.quavelio.R
import com.quavelio.data.models.api.AdditionalParameters
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import app.util.ViewUtils.show
import io.reactivex.rxjava3.functions.Consumer

class SubmitClickObserver(private val fragment: SignupFormFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.clearFocus()


        // Only an explicit true passes, so a null isPhoneValid counts as invalid.
        if (fragment.viewModel.isPhoneValid.value != true) {
            show(fragment.binding.phoneNumberValidation)
            fragment.binding.root.announceForAccessibility(fragment.getString(R.string.invalid_phone_number))
        } else {
            val firstName = (fragment.viewModel.firstName.value)
            // The fields are set on the object returned by userRegistration. A new
            // AdditionalParameters carrying only countryId replaces any earlier one.
            val userRegistration = (fragment.viewModel.userRegistration).apply {
                this.firstName = firstName
                this.lastName = fragment.viewModel.lastName.value
                this.mobileNumber = fragment.viewModel.phoneNumber
                this.additionalParameters = AdditionalParameters().apply {
                    this.countryId = fragment.viewModel.countryId.value
                }
            }
            // The three trailing arguments are null, false and false, passed as given to
            // navigationManager.
            fragment.navigationManager.navigate(ActionSignupFormToSignup(userRegistration), null, false, false)
        }
    }
}
