package com.quavelio.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText as i

/**
 * Class to prevent back press when keyboard is visible
 *
 * @param context the context the view runs in
 * @param attrs is attribute set for the edit text field
 */
class EditTextKeyboardVisible(
    context: Context,
    attrs: AttributeSet?,
) : i(context, attrs) {
    /**
     * Returning true consumes back before the keyboard sees it, so back neither hides the keyboard
     * nor reaches the screen.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
