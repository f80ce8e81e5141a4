/*
 * Renders point history entries as cards with a value, optional unit, day and month, with position
 * 0 styled differently. Every row reads the shared loading flag at bind time, so a change shows
 * only after rebinding; while it is set, each row swaps its icon and value for a shimmer.
 */
package points.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPointNodeBinding
import com.quavelio.R
import app.bottle2.DateUtils2
import app.dto.PointHistoryItemDto
import app.resource.getColor
import app.resource.getDrawable
import app.util.ViewUtils.hide
import app.util.posixLocale
import app.util.ViewUtils.setDescription
import app.util.ViewUtils.show
import app.util.ViewUtils.show as showView

class PointNodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items = arrayListOf<PointHistoryItemDto>()
  /**
   * Read on every bind, so set it before notifying the adapter.
   */
  var loading = false
  val itemViewType = 1

  /**
   * Four items give types 0, 1, 1, 1; both types inflate the same layout and differ only in the
   * node icon set at bind time.
   */
  override fun getItemViewType(position: Int): Int =
    if (position == 0) 0 else itemViewType

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val binding = ItemPointNodeBinding.bind(
      LayoutInflater.from(parent.context).inflate(R.layout.item_point_node, parent, false)
    )
    return NodeViewHolder(binding, viewType)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    holder as NodeViewHolder
    val item = items[position]

    // A displayValue of 12 with unit km gives "12 km"; with no unit it is the value alone.
    val description = item.unit?.let { unit -> "${item.displayValue} $unit" } ?: item.displayValue.toString()
    setDescription(holder.cardView, description)

    val isLoading = loading
    val icon = holder.kpiIcon
    val shimmer = holder.shimmerLayout
    val dateLayout = holder.dateLayout
    val kpiLayout = holder.kpiLayout

    if (isLoading) {
      hide(icon)
      hide(kpiLayout)
      showView(dateLayout)
      // The shimmer is started only when it is not already visible, so rebinding a loading row
      // does not restart it.
      if (!shimmer.isShimmerVisible) {
        shimmer.showShimmer(true)
      }
    } else {
      if (shimmer.isShimmerVisible) {
        shimmer.hideShimmer()
      }
      show(icon)
      show(kpiLayout)
      show(dateLayout)
    }

    icon.setImageResource(item.imageRes)
    holder.kpiValue.text = item.displayValue
    // A null unit hides the unit view, so a recycled holder does not keep a previous row's unit.
    item.unit?.let {
      holder.kpiUnit.apply {
        show(this)
        text = it
      }
    } ?: hide(holder.kpiUnit)

    val locale = posixLocale

    val dayText = DateUtils2.formatDateLocalized(item.date, "EEE")
    holder.dayText.text = dayText
    holder.monthText.text = item.formatMonthDay()

    // Holders are pooled by view type, so this icon and background reach only the type 0 holder at
    // position 0 and do not spread to other rows.
    if (holder.viewType == 0) {
      val icon = getDrawable(R.drawable.auth_baad_icon)
      val imageView = holder.nodeIcon
      imageView.setImageDrawable(icon)
      imageView.setBackgroundColor(getColor(R.color.bg_color))
    }
  }

  inner class NodeViewHolder(
    binding: ItemPointNodeBinding,
    val viewType: Int,
  ) : RecyclerView.ViewHolder(binding.root) {

    val cardView = binding.cardView
    val nodeIcon = binding.nodeIv
    val kpiLayout = binding.kpiLayout
    val dateLayout = binding.dateLayout
    val kpiValue = binding.kpiValueTv
    val kpiIcon = binding.kpiIv
    val kpiUnit = binding.kpiUnitTv
    val dayText = binding.dayTv
    val monthText = binding.monthTv
    val shimmerLayout = binding.shimmerFrameLayout
  }
}
