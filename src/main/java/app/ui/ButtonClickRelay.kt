/*
 * Forwards each Unit it accepts to the button's click listener, passing the button itself.
 */
package app.ui

import com.quavelio.ui.components.ActivityIndicatorButton
import io.reactivex.rxjava3.functions.Consumer

class ButtonClickRelay<T>(val button: ActivityIndicatorButton) : Consumer<Unit> {
    override fun accept(it: Unit) {
        button.clickListener?.onClick(button)
    }
}
