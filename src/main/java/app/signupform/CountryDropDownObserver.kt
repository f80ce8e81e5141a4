/*
 * Opens the country dropdown list on each emitted event.
 */
package app.signupform

import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import io.reactivex.rxjava3.functions.Consumer

class CountryDropDownObserver(private val fragment: SignupFormFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        fragment.binding.countryDropdown.showDropDown()
    }
}
