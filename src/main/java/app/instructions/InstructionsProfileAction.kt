/*
 * Navigates the instructions fragment to the profile destination each time it receives a Unit
 * event.
 */
package app.instructions

import com.quavelio.R
import com.quavelio.ui.instructions.view.InstructionsFragment

class InstructionsProfileAction(private val fragment:InstructionsFragment):io.reactivex.rxjava3.functions.Consumer<Unit>{
    override fun accept(t: Unit) {
        fragment.navigationManager.navigate(R.id.action_global_profileFragment)
    }
}
