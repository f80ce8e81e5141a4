/*
 * Predicate that accepts a bug category only when it equals (==) one built from the calories,
 * sleep, steps or training string resources.
 */
package reportform

import app.bugreport.BugCategoryModel as BugCategory
import app.resource.getString as getString2
import com.quavelio.R

val ActivityTypeFilter: (BugCategory) -> Boolean = {
    it == BugCategory(getString2(R.string.calories))
            || it == BugCategory(getString2(R.string.sleep))
            || it == BugCategory(getString2(R.string.steps))
            || it == BugCategory(getString2(R.string.training))
}
