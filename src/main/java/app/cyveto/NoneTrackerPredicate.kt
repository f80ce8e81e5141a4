/*
 * Function object that matches tracker items whose type is HealthSource.NONE.
 */
package app.cyveto

import app.domain.HealthSource

object NoneTrackerPredicate : (HealthTrackerItem) -> Boolean {
    override  fun invoke(item: HealthTrackerItem): Boolean {
        return item.type == HealthSource.NONE
    }
}
