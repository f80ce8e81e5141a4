/*
 * Binds a list of group leaderboard entries into selectable cards, using one of two holder types
 * depending on whether an entry still needs more users. Each bind fills the texts, the
 * accessibility text and a content description, draws a stroke around the selected card and
 * subscribes to card clicks with a LeaderboardItemClickListener. That listener rewrites the
 * selected flag on the entries in items, redraws the list and passes the chosen id and name to the
 * LeaderboardItemSelectionCallback given to the constructor.
 */
package app.leaderboard.nav

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bottle2.setTypefaceSpanWithDefaults
import app.resource.getDimension as getDimension2
import app.resource.getFont
import app.resource.getQuantityStringFormatted
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.ui.binding.LeaderboardVotingItemBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.setAccessibleText
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.google.android.material.card.MaterialCardView
import app.rx.LifecycleSubscriber

class LeaderboardAdapter(
    val listener: LeaderboardItemSelectionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_ELIGIBLE = 0
        private const val TYPE_NOT_ELIGIBLE = 1
    }

    /**
     * Callers replace this list as a whole, and assigning a new list does not notify the adapter
     * by itself; click handling changes the entries in place.
     */
    var items: List<GroupLeaderboardItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Only an exact zero counts as eligible: usersNeeded 0 gives TYPE_ELIGIBLE, while 3, or any
     * other non-zero value, gives TYPE_NOT_ELIGIBLE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].usersNeeded == 0) {
            TYPE_ELIGIBLE
        } else {
            TYPE_NOT_ELIGIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is EligibleViewHolder) {
            holder.nameView.text = item.name
            setAccessibleText(holder.nameView, item.name)

            val participants = item.totalCount
            holder.participantsView.text = participants.formatGrouped()
            setAccessibleText(holder.participantsView, participants.formatGrouped())

            val target = item.target
            // item.target picks the plural form, and the formatGrouped text is the number shown in
            // it.
            val targetString =
                getQuantityStringFormatted(R.plurals.number_steps, item.target, target.formatGrouped())
            holder.targetView.text = targetString
            setAccessibleText(holder.targetView, targetString)

            var contentDescription = getStringFormatted(
                R.string.leaderboard_voting_description,
                item.name,
                target.toString(),
                participants.toString()
            )

            val card = holder.card
            // The selected card gets the stroke_4dp outline and is not clickable, so tapping it
            // again raises no selection; every other card has no outline and can be clicked.
            if (item.selected) {
                contentDescription += getString2(R.string.selected_leaderboard)
                card.strokeWidth = getDimension2(R.dimen.stroke_4dp).toInt()
                card.isClickable = false
            } else {
                card.strokeWidth = 0
                card.isClickable = true
            }

            card.contentDescription = contentDescription
            // selecting a card marks it as the chosen leaderboard
            val clickObserver = LifecycleSubscriber(LeaderboardItemClickListener<Unit>(this, item))
            card.clicks().subscribe(clickObserver)
            // rxbinding's clicks sets a click listener when subscribed, and Android makes a view
            // clickable when a listener is set, so clickability is applied again here to keep the
            // selected card non-clickable.
            card.isClickable = !item.selected
            clickObserver.isDisposed
        } else if (holder is NotEligibleViewHolder) {
            // Holders of this type always hide inflayout and show tvNeedsParticipants, and the
            // eligible branch never touches either view.
            holder.container.hide()
            // not eligible
            val hideContainer = holder.needsParticipantsView
            hideContainer.show()

            holder.nameView.text = item.name
            setAccessibleText(holder.nameView, item.name)

            val participants = item.totalCount
            holder.participantsView.text = participants.toString()
            setAccessibleText(holder.participantsView, participants.toString())

            val usersNeeded = item.usersNeeded
            val needsParticipants =
                getQuantityStringFormatted(R.plurals.needs_participants, usersNeeded, usersNeeded.toString())

            // Styles the usersNeeded digits inside the plural text: with usersNeeded 5, the text
            // "5" is passed as the part to style, with the extra-bold font and size 16; a null
            // from getFont throws at the !!.
            val spannable = SpannableString(needsParticipants)
            val spannedString = usersNeeded.toString()
            setTypefaceSpanWithDefaults(
                spannable,
                spannedString,
                "gilroy_extra_bold",
                getFont(R.font.font_extra_bold)!!,
                16
            )
            hideContainer.text = spannable
            setAccessibleText(hideContainer, spannable)

            // Uses its own description string, filled with the name, the users needed and the
            // participant count, and gets the same selected suffix as eligible cards.
            var contentDescription = getStringFormatted(
                R.string.leaderboard_voting_not_eligible_description,
                item.name,
                usersNeeded.toString(),
                participants.toString()
            )

            val card = holder.card
            if (item.selected) {
                contentDescription += getString2(R.string.selected_leaderboard)
                card.strokeWidth = getDimension2(R.dimen.stroke_4dp).toInt()
                card.isClickable = false
            } else {
                card.strokeWidth = 0
                card.isClickable = true
            }

            card.contentDescription = contentDescription
            val clickObserver = LifecycleSubscriber(LeaderboardItemClickListener<Unit>(this, item))
            card.clicks().subscribe(clickObserver)
            card.isClickable = !item.selected
            clickObserver.isDisposed
        }
    }

    /**
     * Both holder types inflate the same binding; only the view type decides which holder wraps
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ELIGIBLE) {
            EligibleViewHolder(LeaderboardVotingItemBinding.inflate(inflater, parent))
        } else {
            NotEligibleViewHolder(LeaderboardVotingItemBinding.inflate(inflater, parent))
        }
    }

    inner class EligibleViewHolder(binding: LeaderboardVotingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val nameView: TextView = binding.name
        val targetView: TextView = binding.target
        val participantsView: TextView = binding.participants
        /**
         * The binding's root must be a MaterialCardView, or this cast throws when the holder is
         * created.
         */
        val card: MaterialCardView = binding.root as MaterialCardView
    }

    inner class NotEligibleViewHolder(binding: LeaderboardVotingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val nameView: TextView = binding.name
        val needsParticipantsView: TextView = binding.tvNeedsParticipants
        val participantsView: TextView = binding.participants
        val card: MaterialCardView = binding.root as MaterialCardView
        val container: LinearLayout = binding.inflayout
    }
}
