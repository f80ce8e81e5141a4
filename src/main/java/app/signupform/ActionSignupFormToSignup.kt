package app.signupform

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavelio.R
import com.quavelio.data.models.api.UserRegistration

/** From the sign-up form to the sign-up screen, carrying the registration started on the form. */
data class ActionSignupFormToSignup(val userRegistration: UserRegistration?) : NavDirections {
    override val actionId: Int = R.id.action_signupForm_to_signup

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("userRegistration", userRegistration) }
}
