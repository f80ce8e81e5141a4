package profile.observers

import app.bottomsheet.SettingsBottomSheet
import app.rx.Consumer
import com.quavelio.ui.profile.view.ProfileFragment

class SettingsDialogOpener(private val fragment: ProfileFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // The child fragment manager ties the sheet to this fragment's lifecycle.
        SettingsBottomSheet().show(fragment.childFragmentManager, "settings_frag")
    }
}
