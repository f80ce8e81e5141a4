/*
 * RecyclerView adapter for the activity tab's filter chips. Each row is either a shimmer
 * placeholder or a real filter chip, chosen by the item's shimmering flag. Lists arrive through
 * ListAdapter.submitList and are diffed by FilterItemDiffCallback; showShimmer submits two
 * placeholder items. onCreateViewHolder inflates the layout for the view type and builds its
 * binding by hand, throwing if a required child is missing. onBindViewHolder styles each chip as
 * selected or unselected: unselected chips get a SwitchClickListener holding the item and this
 * adapter, and selected chips have their click listener cleared.
 */
package app.activities.list

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bottle2.LinkUtils
import app.chatui.SwitchClickListener
import app.resource.getColor
import app.resource.getFont
import app.resource.getStringFormatted
import com.quavelio.databinding.ActivityTabFilterBinding as CardOrLinearBinding
import com.quavelio.databinding.ActivityTabFilterShimmerBinding as ViewSwitchBinding
import galteren.FilterSelectionAction
import com.quavelio.R
import com.facebook.shimmer.ShimmerFrameLayout
import sustainability.ActivityTabFilterItem

class FilterAdapter(
    onItemClick: (Int) -> Unit
) : ListAdapter<ActivityTabFilterItem, RecyclerView.ViewHolder>(
    FilterItemDiffCallback()
) {

    /**
     * Click callback kept as a public property; nothing in this class invokes it directly.
     */
    val onItemClick: (Int) -> Unit = onItemClick

    companion object {
        /**
         * Delegates to the extension below. Both would compile to the same static signature taking
         * two lists, so JvmName gives this one a distinct JVM name.
         */
        @JvmName("hasChangesBetween")
        fun hasChanges(oldItems: List<ActivityTabFilterItem>, newItems: List<ActivityTabFilterItem>) = oldItems.hasChanges(newItems)

        private const val TYPE_DEFAULT = 0
        private const val TYPE_SHIMMER = 1

        /**
         * Order-sensitive: returns true if the sizes differ or if any two items at the same index
         * are not equal. For example, [A,B] against [B,A] counts as a change, and two empty lists
         * do not.
         */
        fun List<ActivityTabFilterItem>.hasChanges(items: List<ActivityTabFilterItem>): Boolean {
            if (size != items.size) {
                return true
            }
            zip(items).forEach {
                if (it.first != it.second) {
                    return true
                }
            }
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null shimmering flag counts as false and gives the default row.
        return if (item.shimmering == true) TYPE_SHIMMER else TYPE_DEFAULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == TYPE_SHIMMER) {
            val view = inflater.inflate(R.layout.activity_tab_filter_shimmer, parent, false)
            // The binding is built by hand; the root view must be a LinearLayout, or the cast
            // throws ClassCastException.
            val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.sflFilter)
            if (shimmer == null) {
                val resourceName = view.resources.getResourceName(R.id.sflFilter)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val binding = ViewSwitchBinding(
                view as LinearLayout,
                shimmer,
                0
            )
            return ShimmerViewHolder(binding)
        } else {
            val view = inflater.inflate(R.layout.activity_tab_filter, parent, false)
            // Id of the first required child that could not be found
            var missingId = R.id.ivIcon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
            if (icon != null) {
                // The recorded id moves forward before each lookup, so the exception names
                // whichever child was absent.
                missingId = R.id.tvTitle
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
                if (title != null) {
                    val binding = CardOrLinearBinding(
                        view as CardView,
                        icon,
                        title
                    )
                    return FilterViewHolder(binding)
                }
            }
            // Reached only when a lookup failed; missingId then holds ivIcon if the icon was
            // absent, or tvTitle if only the title was.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FilterViewHolder -> {
                val item = getItem(position)
                // A null selected flag is treated as unselected.
                val isSelected = item.selected == true
                val title = item.title
                val icon = item.icon

                with(holder.binding) {
                    if (isSelected) {
                        // A selected chip shows the selected drawable, tinted with the selected
                        // colour, on a white card.
                        this.icon.setImageDrawable(icon?.selectedIcon)
                        this.icon.setColorFilter(getColor(R.color.filter_selected_item))
                        label.text = title
                        label.setTextColor(getColor(R.color.filter_selected_item))
                        (container as CardView).setCardBackgroundColor(getColor(R.color.color_white))
                        (container as CardView).setOnClickListener(null)
                        // With a null title, the content description becomes null.
                        container.contentDescription = title?.let { getStringFormatted(R.string.content_description_selected, it) }
                    } else {
                        (container as CardView).setOnClickListener(
                            SwitchClickListener(item, 3, this@FilterAdapter)
                        )

                        val unselectedIcon = item.icon?.unselectedIcon
                        this.icon.setImageDrawable(unselectedIcon)
                        this.icon.setColorFilter(getColor(R.color.color_white))
                        // The unselected label gets a medium-weight typeface span over its whole
                        // text; getFont must return non-null, or the !! throws.
                        val label = SpannableString(title)
                        LinkUtils.setTypefaceSpanWithDefaults(label, label.toString(), "font_medium", getFont(R.font.font_medium)!!, 16)
                        this.label.text = label
                        this.label.setTextColor(getColor(R.color.color_white))
                        (container as CardView).setCardBackgroundColor(getColor(R.color.filter_unselected_background))
                        container.contentDescription = title
                    }
                }
            }
            // Placeholder rows only start their shimmer; secondView must be a ShimmerFrameLayout,
            // or the cast throws.
            holder is ShimmerViewHolder -> {
                (holder.binding.secondView as ShimmerFrameLayout).startShimmer()
            }
        }
    }

    override fun getItemCount() = currentList.size

    /**
     * Replaces whatever list is showing with two placeholder items, each rendered as a shimmer
     * row.
     */
    fun showShimmer() {
        submitList(listOf(
            ActivityTabFilterItem(
                shimmering = true
            ),
            ActivityTabFilterItem(
                shimmering = true
            )
        ))
    }

    /**
     * The holder is rooted at the card container, so recycling reuses the whole chip.
     */
    inner class FilterViewHolder(
        val binding: CardOrLinearBinding
    ) : RecyclerView.ViewHolder(binding.container)

    inner class ShimmerViewHolder(
        val binding: ViewSwitchBinding
    ) : RecyclerView.ViewHolder(binding.firstView)
}
