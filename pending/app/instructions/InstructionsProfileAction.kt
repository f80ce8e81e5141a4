package app.instructions

import com.quavelio.R
import com.quavelio.ui.instructions.view.InstructionsFragment

class InstructionsProfileAction(private val fragment:InstructionsFragment):rq.b_2<Unit>{
    /**
     * Ignores its Unit argument and always navigates to the profile screen.
     */
    override fun c(t: Unit) {
        fragment.navigationManager.navigate(R.id.action_global_profileFragment)
    }
}
