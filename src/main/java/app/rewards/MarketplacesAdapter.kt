package app.rewards

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dto.MarketplacesItemDto
import app.rx.LifecycleSubscriber
import com.jakewharton.rxbinding4.view.clicks

/**
 * The marketplace tabs of the rewards screen, one TextView per marketplace. A click selects the
 * tab (SelectItemAction) and reports it to [onTabSelected] with its position and clicked = true.
 */
class MarketplacesAdapter(
    val onTabSelected: (MarketplacesItemDto?, Int, Boolean) -> Any?
) : RecyclerView.Adapter<MarketplacesAdapter.TabHolder>() {

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: MarketplacesItemDto?, position: Int, clicked: Boolean)
    }

    val listener = OnItemSelectedListener { item, position, clicked -> onTabSelected(item, position, clicked) }

    var items: MutableList<MarketplacesItemDto> = mutableListOf()

    var selectedItem: MarketplacesItemDto? = null

    /** The tab that is shown as selected, under the name the rewards screen uses. */
    var selectedTab: MarketplacesItemDto?
        get() = selectedItem
        set(value) { selectedItem = value }

    /** Horizontal padding spread over the tabs so they fill the width; -1 keeps the default. */
    var tabPadding: Int = -1

    class TabHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = dp(8) }
            gravity = Gravity.CENTER
            setTextColor(androidx.core.content.ContextCompat.getColor(parent.context, com.quavelio.R.color.color_white))
            val horizontal = dp(16)
            setPadding(horizontal, dp(8), horizontal, dp(8))
        }
        return TabHolder(textView)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val item = items[position]
        val textView = holder.textView
        textView.text = item.name
        textView.contentDescription = item.name
        textView.isSelected = item.selected
        textView.alpha = if (item.selected) 1f else 0.6f
        if (tabPadding >= 0) {
            textView.setPadding(tabPadding, textView.paddingTop, tabPadding, textView.paddingBottom)
        }
        textView.clicks().subscribe(LifecycleSubscriber(SelectItemAction<Unit>(item, this)))
    }

    override fun getItemCount(): Int = items.size

    private fun TextView.dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
