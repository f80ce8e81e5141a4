/*
 * On each non-null string, checks the picker's full number again and stores the result in
 * isPhoneValid. Null is ignored.
 */
package app.signupform

import androidx.lifecycle.Observer
import com.quavelio.ui.signUp.signupForm.SignupFormFragment

class PhoneValidObserver(private val fragment: SignupFormFragment) : Observer<String?> {
    override fun onChanged(t: String?) {
        t?.let {
            fragment.viewModel.isPhoneValid.value = fragment.binding.countryPicker.isValidFullNumber
        }
    }
}
