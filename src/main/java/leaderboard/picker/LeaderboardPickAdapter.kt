/*
 * Shows each leaderboard item as a row with its formatted name, extra-bold or medium font for
 * selected, and a voted icon. Each bind subscribes the row root and the name text to click
 * streams, whose consumers hand that row's item to the listener passed to the constructor. The
 * item list is swapped from outside, and the owner must notify the adapter afterwards.
 */
package leaderboard.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.databinding.LeaderboardPickItemBinding
import app.resource.getFont
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.util.AnswerTextFormatter
import app.util.ViewUtils
import app.rx.LifecycleSubscriber

class LeaderboardPickAdapter(val listener: LeaderboardSelectListener) :
    RecyclerView.Adapter<LeaderboardPickAdapter.LeaderboardViewHolder>() {
    /**
     * Plain property with no custom setter, so assigning a new list does not refresh the view; a
     * notify call must follow.
     */
    var items = listOf<GroupLeaderboardItem>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        val item = items[position]
        // Accessibility text starts as the localized leaderboard string with the raw name. A
        // selected and voted row ends up as that string, then the selected text, then the voted
        // text.
        var description = getStringFormatted(R.string.leaderboard, item.name)
        val formattedText = AnswerTextFormatter.format(item.name)
        holder.nameView.text = formattedText
        // Same formatted name as the visible text; a selected or voted row gets its state added below.
        ViewUtils.setContentDescription(
            holder.nameView,
            AnswerTextFormatter.format(item.name)
        )
        if (item.selected) {
            description = description.plus(getString2(R.string.selected_leaderboard))
            holder.nameView.typeface = getFont(R.font.font_extra_bold)
        } else {
            holder.nameView.typeface = getFont(R.font.font_medium)
        }

        if (item.voted) {
            description = description.plus(getString2(R.string.voted_for))
            ViewUtils.show(holder.votedIcon)
        } else {
            ViewUtils.hide(holder.votedIcon)
        }
        // The built description replaces the formatted-name label only when a state suffix was
        // added; plain rows keep the name as their spoken label.
        if (item.selected || item.voted) ViewUtils.setContentDescription(holder.nameView, description)

        // Subscribe first, then start the subscriber.
        val rootClicks = ViewUtils.clicks(holder.root)
        // The consumer holds the item for this position, so a tap reports the item bound in this
        // call.
        val rootSubscriber = LifecycleSubscriber(
            LeaderboardClickConsumer(
                this, item
            )
        )
        rootClicks.subscribe(rootSubscriber)
        rootSubscriber.isDisposed
        val nameClicks = ViewUtils.clicks(holder.nameView)
        val nameSubscriber = LifecycleSubscriber(
            LeaderboardIconClickConsumer(
                this, item
            )
        )
        nameClicks.subscribe(nameSubscriber)
        nameSubscriber.isDisposed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row view itself.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_pick_item, parent, false)
        return LeaderboardViewHolder(
            LeaderboardPickItemBinding.bind(
                layout
            )
        )
    }

    /**
     * Exposes the three views that binding touches; root is the whole-row click target.
     */
    inner class LeaderboardViewHolder(binding: LeaderboardPickItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.leaderboardName
        val root: LinearLayout = binding.root
        val votedIcon: ImageView = binding.votedIcon

    }
}
