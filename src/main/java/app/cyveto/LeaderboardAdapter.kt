/*
 * Renders leaderboard rows in a RecyclerView: the current user's row, other users' rows and a
 * loading footer. Callers fill items through setItems. getItemViewType picks a layout for each
 * position, onCreateViewHolder inflates it and checks its child views, and onBindViewHolder fills
 * in points, rank, avatar, name and spoken descriptions. votesVisible switches between two ways of
 * showing the voted panel and the colour marker. The footer flag and votesVisible are plain
 * fields, so changing them affects only rows bound afterwards.
 */
package app.cyveto

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bottle2.ImageLoader
import app.bottle2.ImageLoader.PlaceholderType
import app.dto.LeaderBoardUserDto
import app.resource.getColor
import app.resource.getString as getString2
import app.resource.getStringFormatted
import app.ui.binding.ItemLoadingBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.RankedUserItemBinding
import app.util.ViewUtils
import app.util.formatGrouped
import app.util.formatTwoDigits
import com.quavelio.HealthApplication
import com.quavelio.R
import de.hdodenhof.circleimageview.CircleImageView

class LeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries may be null; a null entry binds with empty points and name and a placeholder avatar.
     * getItemCount returns this size, so the loading footer takes over the last entry's position
     * instead of adding a row.
     */
    val items = ArrayList<LeaderBoardUserDto?>()
    /**
     * When true, the last position is drawn as the loading footer unless that entry is the current
     * user.
     */
    var showLoadingFooter: Boolean = false
    /**
     * Read only during binding, to choose which branch of the voted-panel logic runs.
     */
    var votesVisible: Boolean = false
    /**
     * Alias that reads and writes showLoadingFooter; setting it triggers no redraw.
     */
    var hasFooter: Boolean
        get() = showLoadingFooter
        set(value) { showLoadingFooter = value }

    // 0: current user, 1: other user, 3: loading footer
    override fun getItemViewType(position: Int): Int {
        // The isMe test comes first, so the current user wins even in the footer slot. For
        // example, with 5 items and the footer on, position 4 gives 3 for a null entry but 0 for
        // an isMe entry.
        val item = items[position]
        return if (item != null && item.isMe) 0
        else if (showLoadingFooter && position == items.size - 1) 3
        else 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list leaves items and the screen untouched, even when clear is true. With clear
     * false, the new entries are appended after the existing ones.
     */
    fun setItems(list: List<LeaderBoardUserDto?>?, clear: Boolean) {
        if (list != null) {
            if (clear) {
                items.clear()
            }
            items.addAll(list)
            // Redraws every row rather than computing a diff.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Called on every bind, so RecyclerView never returns these holders to its pool for reuse.
        holder.setIsRecyclable(false)

        if (holder is YouViewHolder) {
            // formatGrouped formats the points; a null entry yields null text.
            val points = if (item != null) formatGrouped(item.points) else null

            val binding = holder.binding
            val pointsText =  binding.pointsText
            ViewUtils.setAccessibilityText(pointsText,points)
            pointsText.text = points
            val votedPanel = binding.votedPanel

            // isEligible is tested before isVoted, so an entry with both flags shows the marker
            // with its layout tint, not the yellow one.
            if (votesVisible) {
                val colorMarkerView = binding.colorMarkerView
                if ((item != null) && item.isEligible) {
                    ViewUtils.show(votedPanel)
                    ViewUtils.show(colorMarkerView)
                } else if ((item != null) && item.isVoted) {
                    ViewUtils.show(votedPanel)
                    colorMarkerView.backgroundTintList =
                        ColorStateList.valueOf(getColor(R.color.color_yellow_20))
                    ViewUtils.show(colorMarkerView)
                } else {
                    // Only this branch sets the white text colour; the other branches leave the
                    // layout's colour.
                    ViewUtils.hide(votedPanel)
                    pointsText.setTextColor(getColor(R.color.color_white))
                }
            } else {
                if ((item != null) && item.isVoted) {
                    ViewUtils.show(votedPanel)
                } else {
                    ViewUtils.hide(votedPanel)
                    pointsText.setTextColor(getColor(R.color.color_white))
                }
            }

            // Rank goes through toInt and is zero-padded by formatTwoDigits. When rank is null,
            // rankText keeps whatever the layout holds.
            var rank = item?.rank
            if (rank != null) {
                rank = formatTwoDigits(rank.toInt())
                val rankText = binding.rankText
                ViewUtils.setAccessibilityText(rankText,rank)
                rankText.text = rank
            }
            ImageLoader.loadImage(
                HealthApplication.getInstance(),
                item?.picture,
                binding.userAvatar,
                PlaceholderType.PROFILE
            )
            // The name shown is always the localized "you" string, never the entry's nickname.
            val userName = HealthApplication.getInstance().getString(R.string.you)
            val usernameText = binding.usernameText
            ViewUtils.setAccessibilityText(usernameText,userName)
            usernameText.text = userName
            // item?.rank.toString() produces the text "null" when the entry or its rank is null,
            // so the description can read "null" instead of a number.
            val description = getStringFormatted(
                if ((item != null && item.isVoted))
                    R.string.you_voted_description
                else
                    R.string.you_description, item?.rank.toString(),
                item?.points.toString()
            )
            // The full summary goes on the row container so accessibility services read it as one
            // phrase.
            binding.youLayout.contentDescription=description
        } else if (holder is UserViewHolder) {
            // Same flow as the current-user row, but points go into binding.title and rank into
            // binding.subtitle.
            val points = if (item != null) formatGrouped(item.points) else null
            val binding = holder.binding
            val title = binding.title
            ViewUtils.setAccessibilityText(title,points)
            title.text = points

            val votedPanel = binding.root
            val colorMarkerView = binding.button
            if (votesVisible) {
                if ((item != null) && item.isEligible) {
                    ViewUtils.show(votedPanel)
                    ViewUtils.show(colorMarkerView)
                } else if ((item != null) && item.isVoted) {
                    ViewUtils.show(votedPanel)
                    ViewUtils.show(colorMarkerView)
                    // The tint is applied after the marker is shown, which has the same effect as
                    // the reverse order used for the current-user row.
                    colorMarkerView.backgroundTintList =
                        ColorStateList.valueOf(getColor(R.color.color_yellow_20))
                } else {
                    ViewUtils.hide(votedPanel)
                    ViewUtils.hide(colorMarkerView)
                    title.setTextColor(getColor(R.color.color_white))
                }
            } else {
                // When votes are hidden, this row always hides the marker. The current-user row
                // leaves its marker's visibility unchanged in that case.
                ViewUtils.hide(colorMarkerView)
                if ((item != null) && item.isVoted) {
                    ViewUtils.show(votedPanel)
                } else {
                    ViewUtils.hide(votedPanel)
                    title.setTextColor(getColor(R.color.color_white))
                }
            }

            var rank = item?.rank
            if (rank != null) {
                rank = formatTwoDigits(rank.toInt())
                val subtitleText = binding.subtitle
                ViewUtils.setAccessibilityText(subtitleText,rank)
                subtitleText.text = rank
            }


            ImageLoader.loadImage(
                HealthApplication.getInstance(),
                item?.picture,
                binding.avatar as android.widget.ImageView,
                PlaceholderType.PROFILE
            )
            // Deleted users show the localized deleted-user string instead of their nickname; a
            // null entry gives a null name.
            var nickName = if (item != null && item.isDeleted) {
                getString2(R.string.deleted_user)
            } else {
                item?.nickname
            }
            val caption = binding.caption
            ViewUtils.setAccessibilityText(caption,nickName)

            caption.text = nickName


            // nickName.toString() and the rank and points conversions produce "null" for missing
            // values, just as in the current-user description.
            binding.container.contentDescription =
                getStringFormatted(
                    if ((item != null && item.isVoted))
                        R.string.user_voted_description
                    else
                        R.string.user_description,
                    nickName.toString(),
                    item?.rank.toString(),
                    item?.points.toString()
                )
        }
    }

    /**
     * View type 0 uses the generated RankedUserItemBinding, type 1 is bound by hand, and any other
     * value, including 3, gets the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These two branches inflate through the application instance, while the footer inflates
        // from the parent's context.
        val inflater = LayoutInflater.from(
            HealthApplication.getInstance()
        )
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            val layout = inflater.inflate(R.layout.leaderboard_user_item_you, parent, false)
            val binding = RankedUserItemBinding.bind(layout)
            viewHolder = YouViewHolder(binding)
        } else if (viewType == 1) {
            val layout = inflater.inflate(R.layout.leaderboard_user_item, parent, false)
            // missingId always holds the id being looked up. Each successful lookup moves it to
            // the next id, so the first failure leaves it naming the missing view. For example, if
            // colorMarker is found and llVotedIcon is null, the error names llVotedIcon.
            var missingId = R.id.colorMarker
            val colorMarker = ViewBindings.findChildViewById<View>(layout, R.id.colorMarker)
            if (colorMarker != null) {
                missingId = R.id.llVotedIcon
                val llVotedIcon = ViewBindings.findChildViewById<LinearLayout>(layout, R.id.llVotedIcon)
                if (llVotedIcon != null) {
                    missingId = R.id.points
                    val points = ViewBindings.findChildViewById<TextView>(layout, R.id.points)
                    if (points != null) {
                        missingId = R.id.rankText
                        val rankText = ViewBindings.findChildViewById<TextView>(layout, R.id.rankText)
                        if (rankText != null) {
                            missingId = R.id.user
                            val user = ViewBindings.findChildViewById<RelativeLayout>(layout, R.id.user)
                            if (user != null) {
                                missingId = R.id.userPic
                                val userPic = ViewBindings.findChildViewById<CircleImageView>(layout, R.id.userPic)
                                if (userPic != null) {
                                    missingId = R.id.username
                                    val username = ViewBindings.findChildViewById<TextView>(layout, R.id.username)
                                    if (username != null) {
                                        missingId = R.id.voted_icon
                                        val votedIcon =
                                            ViewBindings.findChildViewById<AppCompatImageView>(layout, R.id.voted_icon)
                                        if (votedIcon != null) {
                                            // The binding is built from the views that were found.
                                            // The layout root must be a CardView, or the cast
                                            // throws ClassCastException.
                                            val binding = ProfileCardBinding(
                                                colorMarker, llVotedIcon, user, points, rankText, username,
                                                votedIcon, layout as CardView, userPic
                                            )
                                            return UserViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its "package:type/name" form for the error
            // message.
            val resourceName = layout.resources.getResourceName(missingId)
            // Reached only when a lookup fails. The app crashes here if the layout lacks any of
            // the eight views.
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            // The root must be a RelativeLayout for the cast below.
            val _binding = ItemLoadingBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_loading, parent, false
                )
            )
            viewHolder = LoadingViewHolder(_binding.root as RelativeLayout)
        }
        return viewHolder;
    }

    /**
     * itemView is binding.cardRoot; no other state is kept.
     */
    inner class YouViewHolder(val binding: RankedUserItemBinding) :
        RecyclerView.ViewHolder(binding.cardRoot)

    /**
     * itemView is binding.card, cast to CardView.
     */
    inner class UserViewHolder(val binding: ProfileCardBinding) :
        RecyclerView.ViewHolder(binding.card as CardView)

    /**
     * Carries no binding; onBindViewHolder matches neither branch for it, so it stays as inflated.
     */
    inner class LoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
