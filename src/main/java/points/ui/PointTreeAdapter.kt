/*
 * Shows point history as month groups, each with a points total, an optional month header and a
 * nested list of node cards built by PointNodeAdapter. The last position becomes a loading row
 * when loadingEnabled is set, and otherwise a tree row of type 2. Holders are created with a
 * hand-written binding, and context is captured there for later use when rows are bound, so
 * binding relies on creation having run first. Each bind builds a fresh node adapter and layout
 * manager for the nested list.
 */
package points.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemLoadingBinding
import app.ui.binding.ItemPointNodeBinding
import app.ui.binding.ItemPointTreeBinding
import com.quavelio.R
import app.bottle2.DateUtils2
import app.dto.PointHistoryDto
import app.resource.getQuantityString as getQuantityString2
import app.resource.getStringFormatted
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.setDescription
import app.util.ViewUtils.show

class PointTreeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Assigned in onCreateViewHolder from the parent and read in onBindViewHolder for the nested
   * layout manager.
   */
  lateinit var context: Context
  var items: MutableList<PointHistoryDto> = arrayListOf()
  var loadingEnabled = false
  val groupedItems = linkedMapOf<String, MutableList<PointHistoryDto>>()

  override fun getItemCount(): Int = items.size

  /**
   * Three items with loadingEnabled false give types 1, 1, 2; with it true the last type becomes
   * 0, so that item is shown as the loading row instead of its data.
   */
  override fun getItemViewType(position: Int): Int {
    return when (position) {
      items.size - 1 -> if (loadingEnabled) 0 else 2
      else -> 1
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val context = parent.context.also { this.context = it }
    return if (viewType != 0) {
      val itemView = LayoutInflater.from(context).inflate(R.layout.item_point_tree, parent, false)
      // Bind the tree layout by hand, reporting the first required view that is missing
      var missingId = R.id.creditNode
      val creditNode = ViewBindings.findChildViewById<View>(itemView, R.id.creditNode)
      if (creditNode != null) {
        ItemPointNodeBinding.bind(creditNode)
        missingId = R.id.ivBackground
        val background = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivBackground)
        if (background != null) {
          missingId = R.id.monthHeader
          val monthHeader = ViewBindings.findChildViewById<TextView>(itemView, R.id.monthHeader)
          if (monthHeader != null) {
            missingId = R.id.nodeRv
            val nodeList = ViewBindings.findChildViewById<RecyclerView>(itemView, R.id.nodeRv)
            if (nodeList != null) {
              missingId = R.id.ptsLabel
              val pointsLabel = ViewBindings.findChildViewById<TextView>(itemView, R.id.ptsLabel)
              if (pointsLabel != null) {
                missingId = R.id.ptsLayout
                val pointsLayout = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ptsLayout)
                if (pointsLayout != null) {
                  missingId = R.id.ptsTv
                  val points = ViewBindings.findChildViewById<TextView>(itemView, R.id.ptsTv)
                  if (points != null) {
                    val binding = ItemPointTreeBinding(
                      itemView as ConstraintLayout, background, monthHeader, nodeList, pointsLabel,
                      pointsLayout, points
                    )
                    // The flag is true only for the type 2 row, which is the last item while
                    // loading is off.
                    return TreeItemViewHolder(binding, viewType == 2)
                  }
                }
              }
            }
          }
        }
      }
      val resourceName = itemView.resources.getResourceName(missingId)
      // Reached only when a lookup returned null; the message carries the resource name of that
      // id.
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    } else {
      val binding = ItemLoadingBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false)
      )
      // The loading row carries no data, and onBindViewHolder leaves LoadingViewHolder untouched.
      LoadingViewHolder(binding.root)
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    when (holder) {

      is TreeItemViewHolder -> {
        val item = items[position]
        // A new adapter per bind means the nested list never keeps state from an item bound
        // earlier to this holder.
        val nodeAdapter = PointNodeAdapter()
        nodeAdapter.items.addAll(item.nodes)
        val isShimmerLoading = item.isShimmering
        nodeAdapter.loading = isShimmerLoading
        nodeAdapter.notifyDataSetChanged()

        holder.nodeList.apply {
          adapter = nodeAdapter
          layoutManager = LinearLayoutManager(this@PointTreeAdapter.context, LinearLayoutManager.VERTICAL, false)
        }

        val background = holder.background
        val pointsLabel = holder.pointsLabel
        val points = holder.points

        // While the item shimmers, the total and background are hidden, and the node rows show
        // their own shimmer through the loading flag.
        if (isShimmerLoading) {
          hide(points)
          hide(pointsLabel)
          hide(background)
        }
        else {
          show(points)
          show(pointsLabel)
          points.text = formatGrouped(item.points)
          // The plural form is chosen by the locale's plural rules for item.points.
          pointsLabel.text = getQuantityString2(R.plurals.pts, item.points)

          val descVal = "${points.text} ${pointsLabel.text}"
          setDescription(holder.pointsLayout, descVal)

          // A null monthYear hides both the header and the background, so a recycled holder shows
          // no stale header.
          item.monthYear?.let {
            val holderMonthHeader = holder.monthHeader
            show(background)
            show(holderMonthHeader)
            holderMonthHeader.text = item.monthYear

            holderMonthHeader.contentDescription =
              getStringFormatted(R.string.month_header_description, holderMonthHeader.text)
          } ?: run {
            hide(background)
            hide(holder.monthHeader)
          }

          // One formatted card description is appended per node with nothing between them, so two
          // nodes give two descriptions run together.
          var gridValDescription = ""
          item.nodes.forEach { node ->
            gridValDescription += getStringFormatted(
              R.string.points_card_description,
              node.displayValue.toString(),
              node.unitDescription.toString(),
              DateUtils2.formatDateLocalized(node.date, "EEE"),
              node.formatMonthDay()
            )
          }
          // The result is the points summary followed by every node description in list order.
          holder.pointsLayout.contentDescription =
            getStringFormatted(R.string.points_description, points.text) + gridValDescription


        }
      }
    }
  }

  inner class TreeItemViewHolder(
    binding: ItemPointTreeBinding,
    isRtl: Boolean,
  ) : RecyclerView.ViewHolder(binding.root) {
    val points = binding.ptsTv
    val pointsLabel = binding.ptsLabel
    val nodeList = binding.nodeRv
    val monthHeader = binding.monthHeader
    val pointsLayout = binding.ptsLayout
    val background = binding.ivBackground
  }

  inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
