/*
 * When invoked, stores true under the hidden-section preference key, and works directly as a
 * no-argument click handler.
 */
package app.obrenia

import app.bottle2.PrefsStore as HashHelper
import com.quavelio.HealthApplication

object HideInactiveSectionAction : Function0<Unit> {
    override fun invoke() {
        HashHelper.saveBoolean(
            HealthApplication.holder,
            "inactiveNoBottleSectionHiddenNew",
            true
        )
    }
}
