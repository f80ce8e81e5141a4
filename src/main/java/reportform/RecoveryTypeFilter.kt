/*
 * Predicate that accepts a bug category only when it equals one built from the calories or sleep
 * string resources.
 */
package reportform

import app.bugreport.BugCategoryModel as BugCategory
import app.resource.getString as getString2
import com.quavelio.R

val RecoveryTypeFilter: (BugCategory) -> Boolean = {
    it == BugCategory(getString2(R.string.calories))
            || it == BugCategory(getString2(R.string.sleep))
}
