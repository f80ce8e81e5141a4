/*
 * Turns each previous-round group into a card that holds a prize banner, a nested list of ranked
 * users and a floating card for the current user. onCreateViewHolder inflates the card and checks
 * that each required child exists. onBindViewHolder fills the nested list through a new users
 * adapter, then fills the floating card. The holder's updateVisibility decides whether the
 * floating card shows, and it is driven by a LeaderboardScrollListener and, before the nested list
 * has been laid out, by a layout-change listener. lifecycleOwner must be set before the first bind
 * because the banner gets its lifecycleScope.
 */
package leaderboard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.ui.components.leaderboard.PrizesInfoBanner
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.binding.ItemHolderBinding
import app.ui.binding.LeaderboardListBinding2
import app.ui.binding.RankedUserItemBinding
import app.dto.LeaderBoardUserDto
import app.dto.PreviousRoundGroupDto
import app.bottle2.ImageLoader
import app.resource.getColor
import app.resource.getStringFormatted
import androidx.viewbinding.ViewBindings
import app.cyveto.LeaderboardAdapter as UsersAdapter
import app.util.formatGrouped
import app.util.formatTwoDigits
import app.util.ViewUtils.hide
import app.util.ViewUtils.setDescription
import app.util.ViewUtils.show

class LeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before any bind.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * A plain property, so assigning it calls no notify method on the adapter.
     */
    var groups: List<PreviousRoundGroupDto> = emptyList()

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        with(holder as ViewHolder) {
            val group = groups[position]
            val complete = group.complete
            val users = group.users
            // A new users adapter on every bind means a recycled holder never shows rows left over
            // from another group.
            val usersAdapter = UsersAdapter()
            with(binding) {
                val floatingUser = data as RankedUserItemBinding
                val usersList = extra as LeaderboardListBinding2
                with(usersList) {
                    leaderBoardRV.layoutManager = LinearLayoutManager(binding.root.context)
                    leaderBoardRV.adapter = usersAdapter
                    usersAdapter.setItems(users, true)
                    usersAdapter.votesVisible = complete

                    // Removing the old scroll and layout listeners stops a recycled holder from
                    // reacting with the previous group's user position.
                    leaderBoardRV.clearOnScrollListeners()
                    usersLayoutListener?.let { leaderBoardRV.removeOnLayoutChangeListener(it) }
                    // When the group has no current user, the floating card is hidden and no
                    // scroll or layout listener is attached.
                    group.user?.let { user ->
                        val rank = user.rank
                        with(floatingUser) {
                            rank?.let {
                                val text = it.toInt().formatTwoDigits()
                                rankText.text = text
                                rankText.setDescription(text)
                            }
                            user.points.formatGrouped().let {
                                points.text = it
                                points.setDescription(it)
                            }
                            HealthApplication.getInstance().getString(R.string.you).let {
                                usernameText.text = it
                                usernameText.setDescription(it)
                            }
                            val isVoted = user.voted
                            // Resets the colours to the defaults captured when the holder was
                            // created, so white points or a yellow marker from an earlier bind do
                            // not carry over.
                            points.setTextColor(defaultPointsColors)
                            colorMarker.backgroundTintList = defaultMarkerTint
                            // In a complete round, an eligible user gets the icon and a default
                            // marker, a voter who is not eligible gets the icon and a yellow
                            // marker, and anyone else gets neither plus white points. In an
                            // incomplete round the marker is always hidden and only voters get the
                            // icon.
                            if (complete) {
                                if (user.eligible) {
                                    votedIcon.show()
                                    colorMarker.show()
                                } else {
                                    if (isVoted) {
                                        votedIcon.show()
                                        colorMarker.show()
                                        colorMarker.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_yellow_20))
                                    } else {
                                        votedIcon.hide()
                                        colorMarker.hide()
                                        points.setTextColor(getColor(R.color.color_white))
                                    }
                                }
                            } else {
                                colorMarker.hide()
                                if (isVoted) votedIcon.show() else {
                                    votedIcon.hide()
                                    points.setTextColor(getColor(R.color.color_white))
                                }
                            }
                            ImageLoader.loadProfileImage(root.context, user.picture, userPic, false)
                            // The list's description is built from the rank text just set and the
                            // raw points, worded by whether the user voted.
                            usersList.root.contentDescription = getStringFormatted(
                                if (isVoted) R.string.you_voted_description
                                else R.string.you_description,
                                rankText.text.toString(),
                                user.points
                            )
                        }

                        leaderBoardRV.clearOnScrollListeners()

                        // Converts the one-based rank to a row index, so rank 5 gives 4; a null
                        // rank gives -2, which updateVisibility treats as no row and hides the
                        // card.
                        val userPosition = (rank?.toInt() ?: -1) - 1

                        leaderBoardRV.addOnScrollListener(LeaderboardScrollListener(binding, holder, userPosition))

                        // Visible positions are unknown until the list is laid out, so the check
                        // waits for a layout pass. The listener stays attached and runs on every
                        // later layout until the next bind removes it.
                        if (!leaderBoardRV.isLaidOut || leaderBoardRV.isLayoutRequested) {
                            usersLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                                updateVisibility(userPosition)
                            }.also { leaderBoardRV.addOnLayoutChangeListener(it) }
                        } else {
                            updateVisibility(userPosition)
                        }
                    } ?: floatingUser.root.hide()
                }
                (firstView as PrizesInfoBanner).run {
                    // The banner runs its work in the owner's lifecycleScope, so that work stops
                    // when the owner is destroyed.
                    scope = lifecycleOwner.lifecycleScope
                    setLeaderboardName(group.name, false)
                    // users must be an ArrayList at runtime, otherwise this cast throws
                    // ClassCastException.
                    bindData(true, group.eligible, complete, group.prizePercentage, group.compensationPoints, group.totalCount, group.target, group.progress, group.usersNeeded, group.usersWhoVotedCount, group.prize, users as ArrayList<LeaderBoardUserDto?>)
                }
            }
        }
    }

    /**
     * Required children are checked in a fixed order, and missingId always holds the ID being
     * checked. The exception therefore names the first view that is absent. The shimmer only has
     * to exist and is not kept, and the root must be a RelativeLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_users_view, parent, false)
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById(view, R.id.banner) as PrizesInfoBanner?
        if (banner != null) {
            missingId = R.id.bannerShimmer
            if (ViewBindings.findChildViewById(view, R.id.bannerShimmer) as ShimmerFrameLayout? != null) {
                missingId = R.id.floatingUser
                val floatingUserView = ViewBindings.findChildViewById<View>(view, R.id.floatingUser)
                if (floatingUserView != null) {
                    val floatingUser = RankedUserItemBinding.bind(floatingUserView)
                    missingId = R.id.snackbarLayout
                    val snackbarLayout = ViewBindings.findChildViewById(view, R.id.snackbarLayout) as CoordinatorLayout?
                    if (snackbarLayout != null) {
                        missingId = R.id.users
                        val usersView = ViewBindings.findChildViewById<View>(view, R.id.users)
                        if (usersView != null) {
                            val usersList = LeaderboardListBinding2.bind(usersView)
                            return ViewHolder(ItemHolderBinding(view as RelativeLayout, banner, floatingUser, snackbarLayout, usersList, 0))
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ViewHolder(val binding: ItemHolderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once from the freshly inflated layout, before any bind changes it, so every
         * bind can restore the original colours.
         */
        val defaultPointsColors: ColorStateList = (binding.data as RankedUserItemBinding).points.textColors
        val defaultMarkerTint: ColorStateList? = (binding.data as RankedUserItemBinding).colorMarker.backgroundTintList
        /**
         * Kept so the next bind can detach the listener added by the previous one.
         */
        var usersLayoutListener: View.OnLayoutChangeListener? = null

        // Shows the floating card of the current user only while their row is off screen.
        fun updateVisibility(position: Int) = with(binding) {
            // Compares the user's row with the range the nested list shows. For example, with rows
            // 3 to 9 visible, row 4 hides the card and row 12 shows it. A negative row always
            // hides the card.
            val usersList = extra as LeaderboardListBinding2
            val layoutManager = usersList.leaderBoardRV.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (position in first..last || position < 0) {
                (data as RankedUserItemBinding).root.hide()
                // When the card is hidden and the list cannot scroll further down, its padding is
                // cleared to zero.
                if (!usersList.leaderBoardRV.canScrollVertically(1)) usersList.leaderBoardRV.setPadding(0, 0, 0, 0)
            } else {
                (data as RankedUserItemBinding).root.show()
            }
        }
    }
}
