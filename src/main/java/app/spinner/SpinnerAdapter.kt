/*
 * Dropdown adapter that keeps every item in items and the currently shown subset in visibleItems.
 * Count, item lookup and row views all read visibleItems, which SpinnerFilter replaces after each
 * filtering pass. Selection is a flag on each item, so it survives filtering and shows as a
 * highlighted row background.
 */
package app.spinner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.resource.getColor
import com.quavelio.R

class SpinnerAdapter<T : SpinnerItem>(
        context: Context,
       val items: ArrayList<T>) :
    ArrayAdapter<T?>(context, R.layout.item_dropdown, items) {
    private val filter: SpinnerFilter<T> = SpinnerFilter(this)

    /**
     * Starts as a copy of all items. It holds only the filtered subset after SpinnerFilter
     * publishes results.
     */
    var visibleItems: List<T> = items.toList()
    /**
     * Flags every item whose name matches exactly. All other items, including those hidden by the
     * filter, have their flag cleared.
     */
    fun selectByName(name:String){
        timber.log.Timber.d("Item name selected: $name")
       items.iterator().forEach {
           it.selected=it.name==name
       }
        notifyDataSetChanged()
    }
    override fun getItem(position: Int): T? {
        // Returns null for any position outside the visible list instead of throwing.
        return visibleItems.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        // The id is the position within the visible list, so the same item gets a different id
        // after filtering.
        return position.toLong()
    }

    override fun getCount(): Int {
        return visibleItems.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Indexes directly, so a position beyond visibleItems throws IndexOutOfBoundsException.
        val user = visibleItems[position]
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_dropdown, parent, false)
        }
        // The row background is reset on every call because convertView may be a recycled row.
        convertView!!.setBackgroundColor(Color.TRANSPARENT)
        val tvName = convertView.findViewById<TextView>(R.id.tvItem)
        tvName.text = user.name
        // Recycled rows keep their old background, so unselected items are reset to transparent
        // explicitly.
        if(user.selected){
            tvName.setBackgroundColor(getColor(R.color.spinner_selected_bg))
        }else tvName.setBackgroundColor(Color.TRANSPARENT)
        return tvName
    }
}
