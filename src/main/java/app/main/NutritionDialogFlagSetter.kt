package app.main

import app.bottle2.PrefsStore

internal object NutritionDialogFlagSetter : (Boolean) -> Unit {
    /**
     * Persists the choice through PrefsStore.setNeverShowTruSleep.
     */
    override fun invoke(p1: Boolean) = PrefsStore.setNeverShowTruSleep(p1)
}
