/*
 * Renders the previous-round response into PreviousRoundBottomSheet. An error shows a banner whose
 * action reloads the same group, and loading hides the floating card and disables the banner
 * button. Success fills the banner, the list adapter and the floating "you" card from the first
 * group only. It then swaps in a fresh PreviousRoundScrollListener for the user's row and places
 * the card either at once or after the next layout. Last, it shows the list and banner and stops
 * both shimmers, undoing what the sheet's onViewCreated started.
 */
package app.leaderboard

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import app.cyveto.LeaderboardAdapter as LeaderBoardAdapter
import app.logging.Logger
import app.dto.LeaderBoardUserDto
import app.dto.PreviousRoundDto
import app.dto.PreviousRoundGroupDto
import app.bottle2.ImageLoader
import app.resource.Resource
import app.resource.ResourceState
import app.resource.getColor
import app.ui.ErrorBannerState
import app.util.fitText
import app.util.formatGrouped
import app.util.formatTwoDigits
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.HealthApplication
import com.quavelio.R

/**
 * An observer that binds the previous round state of [PreviousRoundBottomSheet] to its views.
 */
class LeaderBoardStateObserver(private val sheet: PreviousRoundBottomSheet) : Observer<Resource<PreviousRoundDto?>?> {
    override fun onChanged(
        resource: Resource<PreviousRoundDto?>?
    ) {
        // A null resource is ignored, so the views keep whatever state they had.
        val source = resource ?: return
        when (source.state) {
            ResourceState.Error -> {
                val state = ErrorBannerState(
                    sheet.getString(R.string.get_leaderboard_error)
                ) { v: View? -> sheet.viewModel.loadPreviousColleagues(sheet.groupId) }
                sheet.dispatchResource(source, state, sheet.binding.snackbarLayout)
            }
            ResourceState.Loading -> {
                sheet.binding.floatingUser.root.hide()
                sheet.binding.banner.binding.button.isEnabled = false
            }
            ResourceState.Success -> {
                val response = source.data
                Logger.e("$response")
                // With a null response or no groups, a default group is bound, so the banner still
                // gets values and is shown below.
                val group = response?.groups?.firstOrNull() ?: PreviousRoundGroupDto()
                sheet.isPrizeRound = group.targetReached
                with(sheet.binding) {
                    banner.setLeaderboardName(group.name, true)
                    banner.bindData(true, group.eligible, sheet.isPrizeRound, group.prizePercentage, group.compensationPoints, group.totalCount,
                        group.target, group.completedFromTarget, group.usersNeeded, group.usersWhoVotedCount, group.prize, group.users as ArrayList<LeaderBoardUserDto>)
                    banner.binding.button.isEnabled = true
                        // The list is the same first group's users and may be null; the adapter's
                        // vote column follows isPrizeRound from this same response.
                        response?.groups?.firstOrNull()?.users.also {
                            (sheet.binding.users.leaderBoardRV.adapter as LeaderBoardAdapter).setItems(it, true)
                            (sheet.binding.users.leaderBoardRV.adapter as LeaderBoardAdapter).votesVisible = sheet.isPrizeRound

                        }
                    val currentUser = response?.groups?.firstOrNull()?.currentUser
                        // The elvis branch at the end runs only when currentUser is null, because
                        // also returns its non-null receiver; then the card is hidden and no
                        // scroll listener is replaced.
                        currentUser?.also {
                            val rank = currentUser.rank
                            with(sheet.binding.floatingUser) {
                                rank?.also {
                                    // When rank is null this block is skipped and rankText keeps
                                    // its earlier text, which the content description below then
                                    // reads.
                                    val rankValue = it.toInt().formatTwoDigits()
                                    rankText.fitText(rankValue)
                                    rankText.text = rankValue
                                }
                                val points = currentUser.points
                                val pointsText = points.formatGrouped()
                                this@with.points.fitText(pointsText)
                                this@with.points.text = pointsText

                                val username = HealthApplication.getInstance().getString(R.string.you)
                                this@with.username.fitText(username)
                                this@with.username.text = username

                                val votingAllowed = sheet.isPrizeRound
                                val voted = currentUser.voted

                                // In a prize round the first match wins. If eligible, the marker
                                // shows with its current tint and the voted icon is left as is. If
                                // only voted, the marker turns yellow and the icon shows.
                                // Otherwise both hide and the points turn white.
                                if (votingAllowed) {
                                    when {
                                        currentUser.eligible -> {
                                            colorMarker.show()
                                        }
                                        voted -> {
                                            colorMarker.backgroundTintList = ColorStateList.valueOf(getColor(R.color.color_yellow_20))
                                            colorMarker.show()
                                            votedIcon.show()
                                        }
                                        else -> {
                                            colorMarker.hide()
                                            votedIcon.hide()
                                            this@with.points.setTextColor(getColor(R.color.color_white))
                                        }
                                    }
                                } else {
                                    // Outside a prize round the marker is always hidden and only
                                    // the voted icon depends on voted.
                                    colorMarker.hide()

                                    if (voted) {
                                        votedIcon.show()
                                    } else {
                                        votedIcon.hide()
                                        this@with.points.setTextColor(getColor(R.color.color_white))
                                    }
                                }

                                ImageLoader.loadProfileImage(sheet.requireContext(), currentUser.picture, userPic, false)
                                // The description reuses rankText's current text, so it carries
                                // the two-digit rank formatted above.
                                sheet.binding.floatingUser.root.contentDescription = if (voted) {
                                    sheet.getString(
                                        R.string.you_voted_description,
                                        sheet.binding.floatingUser.rankText.text.toString(),
                                        points.toString()
                                    )
                                } else {
                                    sheet.getString(
                                        R.string.you_description,
                                        sheet.binding.floatingUser.rankText.text.toString(),
                                        points.toString()
                                    )
                                }
                            }
                            sheet.binding.users.leaderBoardRV.also { leaderboardList ->
                                leaderboardList.clearOnScrollListeners()
                                // Ranks are 1-based and rows 0-based: rank 1 is row 0 and rank 7
                                // is row 6. A null rank gives -2, which scrollToUserRow treats as
                                // "no row" and hides the card.
                                val userRowIndex = (rank?.toInt() ?: -1) - 1
                                leaderboardList.addOnScrollListener(PreviousRoundScrollListener(sheet, userRowIndex))
                                /* Update the floating card right away if the list is already laid out, otherwise after layout. */
                                if (leaderboardList.isLaidOut && !leaderboardList.isLayoutRequested) {
                                    with(PreviousRoundBottomSheet) { sheet.scrollToUserRow(userRowIndex) }
                                } else {
                                    // Until the list is laid out its visible positions are not
                                    // known yet, so the same placement is deferred to this
                                    // listener.
                                    leaderboardList.addOnLayoutChangeListener(
                                        ScrollToUserRowOnLayoutChangeListener(sheet, userRowIndex))
                                }
                            }
                        } ?: sheet.binding.floatingUser.root.hide()

                    // Showing the list and stopping the shimmer happens for every success, with or
                    // without a current user.
                    with(sheet.binding.users) {
                        leaderBoardRV.show()
                        shimmerFrameLayout.hide()
                        shimmerFrameLayout.stopShimmer()
                    }
                    banner.show()
                    bannerShimmer.hide()
                    bannerShimmer.stopShimmer()
                }
            }
            else -> {}
        }
    }

}
