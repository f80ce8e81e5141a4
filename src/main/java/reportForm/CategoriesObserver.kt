/*
 * Each new category list replaces the fragment's adapter with a fresh InsuranceSpinnerAdapter and
 * attaches it to the category field. A threshold of 0 lets the drop-down open before any text is
 * typed.
 */
package reportForm

import androidx.lifecycle.Observer
import app.bugreport.BugCategoryModel as BugCategory
import app.cyveto.InsuranceSpinnerAdapter

class CategoriesObserver(private val fragment: BugReportFragment) : Observer<List<BugCategory>> {
    override fun onChanged(so: List<BugCategory>) {
        so?.let {
            fragment.getBinding().also { binding ->
                fragment.bugCategoriesAdapter =
                    InsuranceSpinnerAdapter(
                        it
                    )
                binding.categoryEdit.setAdapter(fragment.bugCategoriesAdapter)
                binding.categoryEdit.threshold = 0
            }
        }
    }
}
