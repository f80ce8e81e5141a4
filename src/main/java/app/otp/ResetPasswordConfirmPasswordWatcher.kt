/*
 * Keeps the confirm-password field free of spaces and sends both password values to the view model
 * after every edit. The two Ref holders are shared with the new-password watcher, so each watcher
 * can also send the other's latest value.
 */
package app.otp

import android.text.Editable
import android.text.TextWatcher
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import kotlin.jvm.internal.Ref

class ResetPasswordConfirmPasswordWatcher(private val confirmPasswordHolder: Ref.ObjectRef<String> , private val fragment: ResetPasswordFragment, private val newPasswordHolder : Ref.ObjectRef<String>): TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Strip spaces and write the cleaned text back without re-triggering this watcher
        confirmPasswordHolder.element = editable.toString().replace(" ","")
        fragment.binding.passwordInput.removeTextChangedListener(this)
        editable?.replace(0,editable.length, confirmPasswordHolder.element)
        fragment.binding.passwordInput.addTextChangedListener(this)
        // For example, typing "ab c" stores and shows "abc", and updateInputs then receives the
        // current new password and "abc".
        fragment.viewModel.updateInputs(newPasswordHolder.element, confirmPasswordHolder.element)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
