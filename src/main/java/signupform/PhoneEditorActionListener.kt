package signupform

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.quavelio.ui.signUp.signupForm.SignupFormFragment

/** "Done" on the phone keyboard closes the keyboard and leaves the field; other actions pass through. */
class PhoneEditorActionListener(private val fragment: SignupFormFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.clearFocus()
        return true
    }
}
