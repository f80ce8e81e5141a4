/*
 * Shows the validation text and announces it for accessibility when isLoading is true, and makes
 * it invisible when false. Null is ignored. Any exception, such as a null binding, is only logged.
 */
package app.upload

import androidx.lifecycle.Observer
import app.util.setInvisible as invisible
import app.util.ViewUtils.show

class ValidationVisibilityObserver(private val sheet: EditValueSheet) : Observer<Boolean?> {
    override fun onChanged(isLoading: Boolean?) {
        try {
            isLoading?.let {
                if (isLoading) {
                    sheet.binding!!.tvValidationError.show()
                    sheet.binding!!.rootLayout.announceForAccessibility(sheet.binding!!.tvValidationError.text)
                } else {
                    sheet.binding!!.tvValidationError.invisible()
                }
            }

        } catch (e: Exception) {
            timber.log.Timber.d("Exception: ${e.message}")
        }
    }
}
