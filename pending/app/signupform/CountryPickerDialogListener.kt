package app.signupform

import android.app.Dialog
import android.widget.TextView
import com.quavelio.R
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import com.hbb20.CountryCodePicker

class CountryPickerDialogListener(private val fragment: SignupFormFragment) : CountryCodePicker.f_2 {
    /**
     * Retitles the picker dialog with the app's own string; a null dialog is ignored.
     */
    override fun a(dialogInterface: Dialog?) {
        dialogInterface?.let {
            val dynamicTextView: TextView = it.findViewById(R.id.textView_title)
            dynamicTextView.text = fragment.getString(R.string.select_country_or_region)
        }
    }

    /**
     * The remaining callbacks need no action.
     */
    override fun b() {}

    override fun c() {}
}
