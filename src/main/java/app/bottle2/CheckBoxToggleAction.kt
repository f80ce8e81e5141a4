package app.bottle2

import android.widget.CheckBox
import app.ui.binding.ProfileCardBinding
import com.quavelio.databinding.DialogLayoutBinding

class CheckBoxToggleAction(val binding: ProfileCardBinding): (Unit) -> Unit{
    /** For the common dialog: its views as the card binding's dialog kind. */
    constructor(binding: DialogLayoutBinding) : this(binding.asProfileCardBinding())

    override fun invoke(p1: Unit) {
        // Flips the current checked state; binding.avatar must be a CheckBox or the cast throws.
        val toggle = (binding.avatar as CheckBox).isChecked.not()
        (binding.avatar as CheckBox).setChecked(toggle)
    }
}
