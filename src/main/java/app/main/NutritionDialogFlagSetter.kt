package app.main

import app.bottle2.PrefsStore
import com.quavelio.HealthApplication

internal object NutritionDialogFlagSetter : (Boolean) -> Unit {
    /**
     * Persists the choice under the Fitbit nutrition dialog's "never show again" key.
     */
    override fun invoke(p1: Boolean) = PrefsStore.putBoolean(HealthApplication.instance, "never_show_again_fitbit_nutrition_dialog", p1)
}
