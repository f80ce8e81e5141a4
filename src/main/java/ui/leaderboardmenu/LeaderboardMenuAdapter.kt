/*
 * Shows leaderboard menu entries as icon-and-title rows and turns each row's clicks into a call of
 * that entry's click listener. The owner assigns items and then notifies the adapter, and binding
 * reads the list by position.
 */
package ui.leaderboardmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dto.LeaderboardMenuDto
import app.resource.getDimension as getDimension2
import app.util.ViewUtils
import com.quavelio.R
import app.ui.binding.TitleImageBinding

class LeaderboardMenuAdapter : RecyclerView.Adapter<LeaderboardMenuAdapter.MenuItemViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so callers must call a notify method
     * afterwards.
     */
    var items = listOf<LeaderboardMenuDto>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        ViewUtils.setLabel(holder.root, item.title)
        holder.title.setTextColor(item.textColor)

        // Each bind subscribes a fresh click observer that runs this item's listener.
        val clicks = ViewUtils.clicks(holder.root)
        val observer = app.rx.LifecycleSubscriber(MenuActionConsumer<Unit>(item))
        clicks.subscribe(observer)
        observer.isDisposed
        // Holders are recycled, so the else branch must clear any padding that an earlier
        // leave-leaderboard row set; only that icon gets the left inset.
        if (item.icon == R.drawable.ic_leave_leaderboard_menu_icon)
            holder.icon.setPadding(R.dimen.spacing_6.getDimension2().toInt(), 0, 0, 0)
        else
            holder.icon.setPadding(0, 0, 0, 0)
        holder.root.contentDescription = item.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val binding = TitleImageBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_menu_item, parent, false)
        )
        return MenuItemViewHolder(binding)
    }

    inner class MenuItemViewHolder(binding: TitleImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val icon = binding.icon
        val title = binding.title
        val root = binding.root
    }

}
