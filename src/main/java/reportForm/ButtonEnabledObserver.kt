/*
 * Mirrors form validity onto the report button: enabled at full opacity when true, or disabled and
 * faded to a quarter when false.
 */
package reportForm

import androidx.lifecycle.Observer

class ButtonEnabledObserver(private val fragment: BugReportFragment) : Observer<Boolean> {
    override fun onChanged(so: Boolean) {
        so?.let {
            fragment.getBinding().btnReport.also { btn ->
                btn.isEnabled = it
                btn.alpha = if (it) 1f else .25f
            }
        }
    }
}
