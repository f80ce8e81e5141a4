/*
 * Handles a submit click on the reset-password screen. When both checks pass, it clears the
 * errors, reads userOTPId from the fragment arguments, posts Loading to resetResult and launches
 * ResetPasswordJob in the view model's scope. When a check fails, it shows one error view and
 * announces that error for accessibility.
 */
package app.otp

import androidx.lifecycle.viewModelScope
import app.resetpassword.ResetPasswordJob
import app.util.ViewUtils
import app.util.postLoading
import com.quavelio.R
import com.quavelio.data.models.api.ResetPasswordBody
import com.quavelio.ui.forgotPassword.view.ResetPasswordFragment
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.Consumer

class ResetPasswordSubmitObserver(private val fragment : ResetPasswordFragment):Consumer<Unit>{
    override fun accept(t: Unit) {
        val vm = fragment.viewModel
        if (vm.isPasswordMatching() &&
            vm.password.value == vm.confirmPassword.value){

            ViewUtils.hide(fragment.binding.tvValidationError)
            ViewUtils.hide(fragment.binding.passwordValidationError)
            val args = fragment.arguments?.let { ResetPasswordFragmentArgs.fromBundle(it) }
            val userOTPId = args?.userOTPId

            // Without arguments or a userOTPId, no Loading is posted and no request starts, so the
            // click does nothing.
            userOTPId?.let {
                postLoading(vm.resetResult)
                val body = ResetPasswordBody(vm.password.value,it)
                vm.viewModelScope.launch(block = ResetPasswordJob(vm, body))
            }
        }else if (!vm.isPasswordMatching()) {
            ViewUtils.show(fragment.binding.passwordValidationError)
            val text = fragment.getString(R.string.invalid_password)
            fragment.binding.root.announceForAccessibility(text)
        } else {
            ViewUtils.show(fragment.binding.tvValidationError)
            val text = fragment.getString(R.string.validation_password_error)
            fragment.binding.root.announceForAccessibility(text)
        }

    }
}
