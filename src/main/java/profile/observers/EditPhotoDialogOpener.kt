/*
 * On each emission, shows a new ProfilePictureOptionsSheet in the fragment's child fragment
 * manager, tagged edit_photo.
 */
package profile.observers

import io.reactivex.rxjava3.functions.Consumer
import app.upload.ProfilePictureOptionsSheet
import com.quavelio.ui.profile.view.ProfileFragment

class EditPhotoDialogOpener(private val fragment: ProfileFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        ProfilePictureOptionsSheet().show(fragment.childFragmentManager, "edit_photo")
    }
}
