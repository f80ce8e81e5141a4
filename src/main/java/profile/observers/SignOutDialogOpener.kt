/*
 * On each emission, picks one of two sheets from a private SharedPreferences flag. It shows
 * ActiveSessionDialog when isSecondViewVisible is true, and SignOutBottomSheet otherwise.
 */
package profile.observers

import android.content.Context
import android.content.SharedPreferences
import app.chatui.ActiveSessionDialog
import io.reactivex.rxjava3.functions.Consumer
import signout.SignOutBottomSheet
import com.quavelio.ui.profile.view.ProfileFragment

class SignOutDialogOpener(private val fragment: ProfileFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {

        val sharedPref: SharedPreferences = fragment.requireContext().getSharedPreferences("obreNiaPref", Context.MODE_PRIVATE)
        // The flag defaults to false, so a missing entry leads to the sign-out sheet.
        if (sharedPref.getBoolean("isSecondViewVisible", false)) {
            ActiveSessionDialog().show(fragment.childFragmentManager, "active_session_dialog")
        } else {
            SignOutBottomSheet().show(fragment.childFragmentManager, "sign_out")
        }
    }
}
