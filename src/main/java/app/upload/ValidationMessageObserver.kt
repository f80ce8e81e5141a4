/*
 * Copies each non-null message into the sheet's validation text; null leaves the text unchanged.
 */
package app.upload

import androidx.lifecycle.Observer

class ValidationMessageObserver(private val sheet: EditValueSheet) : Observer<String?> {
    override fun onChanged(message: String?) {
        message?.let {
            sheet.binding!!.tvValidationError.text = message
        }
    }
}
