/*
 * Stores the never-show-again choice in two places: in the shared Ref.BooleanRef, so code holding
 * the same ref sees it, and in PrefsStore under a fixed key.
 */
package app.main

import com.quavelio.HealthApplication
import app.bottle2.PrefsStore as HashHelper
import kotlin.jvm.internal.Ref

class NutritionDialogPrefSetter(val flagRef: Ref.BooleanRef) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        flagRef.element = p1
        HashHelper.putBoolean(HealthApplication.instance, "never_show_again_fitbit_nutrition_dialog", p1)
    }
}
