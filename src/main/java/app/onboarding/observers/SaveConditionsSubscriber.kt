/*
 * On each save event, collects the adapter's unchecked types into an array and navigates to the
 * save conditions screen with them.
 */
package app.onboarding.observers

import com.quavelio.ui.onboarding.healthConditions.view.HealthConditionsFragment
import app.cyveto.HealthConditionsAdapter
import io.reactivex.rxjava3.functions.Consumer

class SaveConditionsSubscriber(private val fragment: HealthConditionsFragment) : Consumer<Unit> {

    override fun accept(it: Unit) {
        // The cast requires the list's adapter to be a HealthConditionsAdapter. Any other adapter
        // throws ClassCastException.
        val uncheckedConditions = (fragment.binding.conditionsList.adapter as HealthConditionsAdapter).uncheckedTypes.toTypedArray()
        fragment.navigationManager.navigateWithAnimations(
            ActionHealthConditionsToSaveConditions(uncheckedConditions), null, false, false)
    }
}
