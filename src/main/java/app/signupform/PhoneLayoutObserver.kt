/*
 * Refreshes the phone layout from each Boolean it receives, passed as the third argument, together
 * with the current validity (null counts as false) and whether the field is empty.
 */
package app.signupform

import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import app.util.ViewUtils.setEditTextState as updatePhoneLayout
import io.reactivex.rxjava3.functions.Consumer

class PhoneLayoutObserver(private val fragment: SignupFormFragment) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        val isEmpty = fragment.binding.etPhoneNumber.text.isNullOrEmpty()
        updatePhoneLayout(fragment.binding.layoutPhone, fragment.viewModel.isPhoneValid.value == true, t, isEmpty)
    }
}
