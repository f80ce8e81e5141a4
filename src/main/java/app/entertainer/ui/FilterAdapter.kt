/*
 * Shows filter entries as rows with an icon and a name, using an extra-bold font for the selected
 * entry, and reports a tapped entry's apiKey to the onFilterSelected callback. onCreateViewHolder
 * inflates each row and fails fast if a required child view is missing. onBindViewHolder fills the
 * row and sends its clicks through LifecycleSubscriber to a FilterClickHandler that holds this
 * adapter and the bound entry. The caller replaces filters and must notify the adapter itself.
 */
package app.entertainer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quavelio.R
import com.quavelio.data.models.dto.EntertainerFilterDto
import app.ui.binding.LinearImageBinding
import app.resource.getFont
import com.jakewharton.rxbinding4.view.clicks
import app.rx.LifecycleSubscriber

class FilterAdapter(
    val onFilterSelected: (String) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Read on every count and bind; assigning a new list does not call notifyDataSetChanged, so
     * rows only change after the caller notifies.
     */
    var filters: List<EntertainerFilterDto> = listOf()

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filterDto = filters[position]
        val binding = holder.binding
        binding.image.setImageResource(filterDto.icon)
        binding.label.text = filterDto.name
        // The font is set in both branches so a reused holder never keeps the weight of the entry
        // it showed before.
        binding.label.typeface = if (filterDto.isSelected) {
            getFont(R.font.font_extra_bold)
        } else {
            getFont(R.font.font_medium)
        }

        // A new click subscription is made on each bind, and its handler captures the filterDto
        // bound here, so a tap reports the entry this bind showed.
        val clicks = binding.root.clicks()
        val subscriber = LifecycleSubscriber(FilterClickHandler(this, filterDto))
        clicks.subscribe(subscriber)
        subscriber.isDisposed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView =
            layoutInflater.inflate(R.layout.entertainer_filer_layout, parent, false)

        // Fails with the name of the first required child view that the layout lacks
        fun missingView(view: View, id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each required child is looked up by id; a missing one throws through missingView rather
        // than yielding null.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.filterIcon)
            ?: missingView(itemView, R.id.filterIcon)
        val label = ViewBindings.findChildViewById<TextView>(itemView, R.id.filterName)
            ?: missingView(itemView, R.id.filterName)
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = LinearImageBinding(itemView as LinearLayout, image, label)
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(val binding: LinearImageBinding) :
        RecyclerView.ViewHolder(binding.root)
}
