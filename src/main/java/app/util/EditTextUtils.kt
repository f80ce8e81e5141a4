package app.util

import android.view.View
import android.widget.EditText
import java.util.Locale

/**
 * Capitalises the first letter of every word: "my running club" gives "My Running Club".
 */
fun String.formatFullName(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }

/**
 * Ends editing in a title field: keyboard and cursor go away, the text is no longer selectable and
 * the field is hidden (kept in the layout).
 */
fun EditText.makeClickableInVisible() {
    hideKeyboard()
    clearFocus()
    isCursorVisible = false
    setTextIsSelectable(false)
    visibility = View.INVISIBLE
}
