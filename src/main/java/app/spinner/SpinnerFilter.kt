/*
 * Filters the adapter's items by name and hands the matches back to it. performFiltering builds
 * the match list, and publishResults stores a copy in the adapter's visibleItems and invalidates
 * the adapter's data.
 */
package app.spinner

import android.widget.Filter

class SpinnerFilter<T : SpinnerItem>(private val adapter: SpinnerAdapter<T>) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults().apply {
            values = when {
                // A non-blank query does a case-insensitive substring match, so "an" matches
                // "Canada" and "ANGOLA". A null query keeps all items. A blank query such as " "
                // gives an empty list.
                constraint != null && constraint.isNotBlank() -> adapter.items.filter { (it.name.contains(constraint.toString(),true)) }
                constraint == null -> adapter.items
                else -> arrayListOf<T>()
            }

            count = (values as List<*>).size
        }
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return (resultValue as SpinnerItem).name
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Values that are not an ArrayList fall back to the full item list. The result is copied
        // so visibleItems never shares a list with items.
        adapter.visibleItems =
            ArrayList((results?.values as? ArrayList<T>) ?: adapter.items)
        adapter.notifyDataSetInvalidated()
    }
}
