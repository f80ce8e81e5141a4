/*
 * Mirrors each non-null Boolean onto the request button's enabled state. A null value leaves the
 * button unchanged.
 */
package app.otp

import androidx.lifecycle.Observer
import com.quavelio.ui.forgotPassword.view.RequestOTPFragment

class RequestOTPButtonObserver(private val fragment : RequestOTPFragment):Observer<Boolean?>{
    override fun onChanged(t: Boolean?) {
        t?.let {
            fragment.binding.button.isEnabled = it
        }
    }
}
