/*
 * Fills the nickname field with the observed user's nickname and puts the cursor at its end; null
 * users are ignored.
 */
package app.upload

import androidx.lifecycle.Observer
import app.dto.UserDto

class NicknameTextObserver(private val sheet: EditNicknameSheet) : Observer<UserDto?> {
    override fun onChanged(user: UserDto?) {
        user?.let {
            sheet.binding!!.etNewValue.apply {
                val nick = it.nickname
                setText(nick)
                setSelection(nick.length)
            }
        }
    }
}
