/*
 * Listens to the country code picker's dialog events. When the dialog opens, it replaces the
 * dialog's title text with the select-country-or-region string. Dismiss and cancel are ignored.
 */
package app.signupform

import android.app.Dialog
import android.widget.TextView
import com.quavelio.R
import com.quavelio.ui.signUp.signupForm.SignupFormFragment
import com.hbb20.CountryCodePicker
import android.content.DialogInterface

class CountryPickerDialogListener(private val fragment: SignupFormFragment) : CountryCodePicker.DialogEventsListener {
    override fun onCcpDialogOpen(dialogInterface: Dialog?) {
        dialogInterface?.let {
            // The dialog layout must contain textView_title, or the assignment to a non-null
            // TextView throws.
            val dynamicTextView: TextView = it.findViewById(R.id.textView_title)
            dynamicTextView.text = fragment.getString(R.string.select_country_or_region)
        }
    }

    override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {}

    override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {}
}
