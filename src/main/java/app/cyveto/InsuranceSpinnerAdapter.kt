/*
 * Spinner adapter that lists bug categories, inflating a fresh row for each position and marking
 * selected ones with a background color.
 */
package app.cyveto

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.bugreport.BugCategoryModel as BugCategory
import app.resource.getColor
import com.quavelio.HealthApplication
import com.quavelio.R

class InsuranceSpinnerAdapter(private val items: List<BugCategory>) :
    ArrayAdapter<BugCategory>(HealthApplication.getInstance(), R.layout.item_insurance_spinner, items) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var displayItems: List<BugCategory> = emptyList()

    init {
        // Builds a new BugCategory from each item's category and selected; getCount, getItem and
        // getView read these copies, not the list passed to ArrayAdapter.
        displayItems = items.map { BugCategory(it.category, it.selected) }
    }

    override fun getCount(): Int = displayItems.size
    override fun getItem(position: Int): BugCategory = displayItems[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = displayItems[position]
        val view = inflater.inflate(R.layout.item_insurance_spinner, null)
        view.setBackgroundColor(Color.TRANSPARENT)

        val textView = view.findViewById<TextView>(R.id.tvInsuranceCompany)
        textView.setBackgroundColor(Color.TRANSPARENT)
        textView.setText(item.category)

        // Replaces the transparent background set above, depending on item.selected.
        if (item.selected) {
            textView.setBackgroundColor(getColor(R.color.spinner_selected_bg))
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT)
        }

        return textView
    }

}
