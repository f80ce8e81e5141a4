/*
 * Strips spaces from the new-password field on every edit and sends both stored passwords to the
 * view model. It writes its cleaned value into a Ref holder shared with the confirm-password
 * watcher and reads that watcher's holder, so updateInputs gets the latest pair.
 */
package app.otp

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import kotlin.jvm.internal.Ref

class ResetPasswordNewPasswordWatcher(private val newPasswordHolder :Ref.ObjectRef<String> , private val fragment: ResetPasswordFragment, private val confirmPasswordHolder : Ref.ObjectRef<String>): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Strip spaces and write the cleaned text back without re-triggering this watcher
        newPasswordHolder.element = editable.toString().replace(" ","")
        fragment.binding.newPassword.removeTextChangedListener(this)
        editable?.replace(0,editable.length, newPasswordHolder.element)
        fragment.binding.newPassword.addTextChangedListener(this)
        // With confirm holding "abc", typing "a bc" here sends ("abc", "abc").
        fragment.viewModel.updateInputs(newPasswordHolder.element ,confirmPasswordHolder.element)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
