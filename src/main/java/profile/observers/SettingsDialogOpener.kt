/*
 * On each emission, shows a new SettingsBottomSheet in the fragment's child fragment manager,
 * tagged settings_frag.
 */
package profile.observers

import app.bottomsheet.SettingsBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import com.quavelio.ui.profile.view.ProfileFragment

class SettingsDialogOpener(private val fragment: ProfileFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        SettingsBottomSheet().show(fragment.childFragmentManager, "settings_frag")
    }
}
