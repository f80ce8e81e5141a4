/*
 * Shows the sheet's delete-photo button only while the observed user has a picture, hides it when
 * the picture is null, and ignores null users.
 */
package app.upload

import androidx.lifecycle.Observer
import app.dto.UserDto
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

class DeletePhotoVisibilityObserver(private val sheet: ProfilePictureOptionsSheet) : Observer<UserDto?> {
    override fun onChanged(user: UserDto?) {
        user?.let {
            if (it.picture == null) {
                sheet.binding!!.deletePhotoButton.hide()
            } else {
                sheet.binding!!.deletePhotoButton.show()
            }
        }
    }
}
