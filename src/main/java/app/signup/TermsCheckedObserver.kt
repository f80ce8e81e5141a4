/*
 * Mirrors each observed Boolean onto the terms checkbox's checked state; a null value is skipped
 * and leaves the checkbox unchanged.
 */
package app.signup

import androidx.lifecycle.Observer
import com.quavelio.ui.signUp.SignupFragment

/**
 * Observer for terms & conditions checkbox state
 */
class TermsCheckedObserver(private val fragment: SignupFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val isChecked = t as Boolean?
        isChecked?.let { fragment.binding.termsCheckbox.setChecked(it) }
    }
}
