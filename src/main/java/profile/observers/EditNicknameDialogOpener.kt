/*
 * Each time the Rx stream emits, creates a new EditNicknameSheet and shows it in ProfileFragment's
 * child fragment manager under the tag edit_nickname.
 */
package profile.observers

import io.reactivex.rxjava3.functions.Consumer
import app.upload.EditNicknameSheet
import com.quavelio.ui.profile.view.ProfileFragment

class EditNicknameDialogOpener(private val fragment: ProfileFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val editNicknameBottomSheet = EditNicknameSheet()
        editNicknameBottomSheet.show(fragment.childFragmentManager, "edit_nickname")
    }
}
