/*
 * Handles a pick in the category drop-down. It writes the picked text into the field, clears every
 * adapter item's selected flag, marks the first item with the same category text as selected, and
 * redraws the list. It then sets the view model's selectedCategory to the first matching entry in
 * categories and always re-checks form validity.
 */
package reportForm

import android.view.View
import android.widget.AdapterView
import app.bugreport.BugCategoryModel as BugCategory
import app.logging.Logger

class BugCategoryClickListener(private val reportForm: BugReportFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null adapterView throws here, and the clicked item must be a BugCategory or the cast
        // throws.
        val category = adapterView!!.getItemAtPosition(position) as BugCategory
        reportForm.getBinding().categoryEdit.setText(category.category)
        reportForm.let { form ->
            val adapter = form.bugCategoriesAdapter
            adapter.displayItems.forEach { it.selected=false }
            // first throws NoSuchElementException if no display item has this category text.
            adapter.displayItems.first { it.category == category.category }.run {
                selected = true
                adapter.notifyDataSetChanged()
                form.viewModel.let { vm ->
                    vm.categories.value.let { categories ->
                        (categories?: listOf()).let { catList ->
                            if (catList.isNotEmpty()) {
                                // Matching is by category text, so if two entries share a name,
                                // the first one wins.
                                vm.selectedCategory.value = catList.first { it.category == category.category }
                                Logger.d("selected category ${vm.selectedCategory.value}")
                            }
                        }
                    }
                    vm.updateFormValidity()
                }

            }


        }
    }
}
