/*
 * Predicate that accepts only a category equal to one built from the water string resource.
 */
package reportform

import app.bugreport.BugCategoryModel as BugCategory
import app.resource.getString as getString2
import com.quavelio.R

val WaterTypeFilter: (BugCategory) -> Boolean = {
    it == BugCategory(getString2(R.string.water))
}
