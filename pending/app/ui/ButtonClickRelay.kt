package app.ui

import com.quavelio.ui.components.ActivityIndicatorButton
import rq.b_2

class ButtonClickRelay<T>(val button: ActivityIndicatorButton) : b_2<Unit> {
    override fun c(it: Unit) {
        // Does nothing when the button has no click listener set.
        button.clickListener?.onClick(button)
    }
}
