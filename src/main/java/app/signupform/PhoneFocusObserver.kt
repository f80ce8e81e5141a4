/*
 * Handles each non-null phone validity value. While the phone field has focus, it refreshes the
 * phone layout and hides the validation message if the value is true. It then stores the picker's
 * plus-prefixed full number, or an empty string when the value is false.
 */
package app.signupform

import androidx.lifecycle.Observer
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import app.util.ViewUtils.hide
import app.util.ViewUtils.setEditTextState as updatePhoneLayout

class PhoneFocusObserver(private val fragment: SignupFormFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        t?.let {
            if (fragment.binding.etPhoneNumber.isFocused) {
                val isEmpty = fragment.binding.etPhoneNumber.text.isNullOrEmpty()
                // The value is passed as validity, with true as the third argument and whether the
                // field is empty.
                updatePhoneLayout(fragment.binding.layoutPhone, t, true, isEmpty)
                if (t) hide(fragment.binding.phoneNumberValidation)
            }
            if (t) {
                fragment.viewModel.phoneNumber = fragment.binding.countryPicker.fullNumberWithPlus
            } else {
                fragment.viewModel.phoneNumber = ""
            }
        }
    }
}
