/*
 * Shows leaderboard participants through a ListAdapter, which diffs submitted lists using
 * ParticipantDiffCallback. Each row is a shimmer placeholder, an admin row or a regular row. Admin
 * and regular rows show either the "you" string or the nickname, plus an avatar, and the current
 * user's avatar is dimmed by a dimension value. Only regular rows get click handlers: tapping
 * another user calls listener.onUserSelected, while tapping yourself does nothing.
 */
package app.cyveto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bottle2.ImageLoader
import app.bottle2.ImageLoader.PlaceholderType
import app.dto.LeaderboardParticipantDto
import app.resource.getFloatValue
import app.resource.getString as getString2
import app.ui.binding.ParticipantAdminItemBinding
import com.quavelio.databinding.ParticipantItemBinding
import app.ui.leaderboardsettings.RemoveUserCallback
import app.util.ViewUtils
import com.quavelio.HealthApplication
import com.quavelio.R
import de.hdodenhof.circleimageview.CircleImageView

class ParticipantAdapter(callback: RemoveUserCallback) :
    ListAdapter<LeaderboardParticipantDto, RecyclerView.ViewHolder>(ParticipantDiffCallback()) {
    /**
     * The constructor's RemoveUserCallback is stored as a ParticipantClickListener, which compiles
     * only because the former is a subtype of the latter.
     */
    val listener: ParticipantClickListener = callback

    // 2: shimmer placeholder, 1: admin, 0: regular participant
    override fun getItemViewType(position: Int): Int {
        // isShimmering is checked first, so a shimmering admin still gets the placeholder; isAdmin
        // is checked before the regular case.
        val user = getItem(position)
        return if (user.isShimmering) {
            2
        } else if (user.isAdmin) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = getItem(position)

        // Admin rows get no click listener.
        if (holder is ParticipantViewHolder) {
            if (user.isMe) {
                val youString = getString2(R.string.you)
                holder.participantName.setText(youString)
                holder.participantPic.setAlpha(
                    getFloatValue(R.dimen.my_pic_in_settings_alpha)
                )
                ViewUtils.setAccessibilityText(holder.itemView, getString2(R.string.you))


            } else {
                holder.participantName.setText(user.nickName)
                // Alpha is reset to 1 for other users so a reused holder doesn't keep the dimmed
                // value from a current-user row.
                holder.participantPic.setAlpha((1f))
                ViewUtils.setAccessibilityText(holder.itemView, user.nickName)

            }
            ImageLoader.loadImage(
                HealthApplication.getInstance(),
                user.imagePath,
                holder.participantPic,
                PlaceholderType.PROFILE
            )
        } else if (holder is ParticipantItemViewHolder) {
            if (user.isMe) {
                // A do-nothing listener still replaces any UserClickListener left from a previous
                // bind, so tapping your own row selects nobody.
                val youClickListener = YouClickListener()
                holder.root.setOnClickListener(youClickListener)
                val youString = getString2(R.string.you)
                holder.participantName.setText(youString)
                holder.participantPic.setAlpha(
                    getFloatValue(R.dimen.my_pic_in_settings_alpha)
                )
                ViewUtils.setAccessibilityText(holder.itemView, getString2(R.string.you))

            } else {
                // Each bind creates a listener that captures this row's participant, so a tap
                // reports the user currently shown.
                val clickListener = UserClickListener(user)
                holder.root.setOnClickListener(clickListener)
                holder.participantName.setText(user.nickName)
                holder.participantPic.setAlpha((1f))
                ViewUtils.setAccessibilityText(holder.itemView, user.nickName)

            }
            ImageLoader.loadImage(
                HealthApplication.getInstance(),
                user.imagePath,
                holder.participantPic,
                PlaceholderType.PROFILE
            )
            // Applies any pending data-binding changes right away instead of waiting for the next
            // frame.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        if (viewType == 1) {
            val layout = inflater.inflate(R.layout.participant_admin_item, parent, false)
            // Here missingId starts as participantPic and becomes participantName only when the
            // name lookup fails. For example, a found name and a missing picture report
            // participantPic.
            var missingId = R.id.participantPic
            val participantName = ViewBindings.findChildViewById<TextView>(layout, R.id.participantName)
            if (participantName != null) {
                val participantPic = ViewBindings.findChildViewById<CircleImageView>(layout, R.id.participantPic)
                if (participantPic != null) {
                    missingId = R.id.participantPicLayout
                    // participantPicLayout is only checked for presence; it is not passed into the
                    // binding.
                    if (ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.participantPicLayout) != null) {
                        val binding = ParticipantAdminItemBinding(
                            layout as ConstraintLayout,
                            participantName,
                            participantPic
                        )
                        return ParticipantViewHolder(binding)
                    }
                }
            } else {
                missingId = R.id.participantName
            }
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else if (viewType == 2) {
            // The found views are not kept; they are only checked. The root must be a
            // LinearLayout.
            val layout = inflater.inflate(R.layout.participant_item_shimmer, parent, false)
            var missingId = R.id.participantPic
            if (ViewBindings.findChildViewById<TextView>(layout, R.id.participantName) != null) {
                if (ViewBindings.findChildViewById<CircleImageView>(layout, R.id.participantPic) != null) {
                    val shimmerViewHolder = ShimmerViewHolder(layout as LinearLayout)
                    return shimmerViewHolder
                }
            } else {
                missingId = R.id.participantName
            }
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")

        } else {
            // Any view type other than 1 or 2 gets the regular, clickable row.
            val binding = ParticipantItemBinding.inflate(inflater, parent)
            return ParticipantItemViewHolder(binding)

        }
    }

    /**
     * Its empty onClick exists only to overwrite earlier listeners on reused rows.
     */
    class YouClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * Inner, so it can reach the adapter's listener field.
     */
    inner class UserClickListener(val user: LeaderboardParticipantDto) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onUserSelected(user)
        }
    }
}
