/*
 * Draws a leaderboard prize banner. The constructor inflates one card layout, looks up each of its
 * child views and bundles most of them into a ProgressBinding, which every later call works
 * through. bindData fills the participant counters and then picks one of four panels: unlocked
 * prizes, locked progress toward a target, or one of two not-eligible messages. It shows that
 * panel and hides the other three. setLeaderboardName and the three listener setters only touch
 * the binding, so they can run in any order after construction, and each setter wires click
 * streams to the given callback through LifecycleSubscriber.
 */
package com.quavelio.ui.components.leaderboard

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import app.ui.binding.ProgressBinding
import com.quavelio.R
import io.reactivex.rxjava3.functions.Consumer
import de.hdodenhof.circleimageview.CircleImageView
import app.dto.LeaderBoardUserDto
import app.dto.PrizeTypeDto
import app.dto.RewardType
import kotlin.Function0 as NoArgFunction
import app.bottle2.ImageLoader
import app.bottle2.LinkUtils
import app.resource.getColor
import app.resource.getFont
import app.resource.getQuantityStringFormatted
import app.resource.getString
import app.resource.getStringFormatted
import kotlinx.coroutines.cancel
import app.rx.LifecycleSubscriber
import app.util.applyText
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import androidx.viewbinding.ViewBindings

/**
 * Compound view whose only child added here is the inflated card; callers fill it through bindData
 * and the setter methods rather than through the layout directly.
 */
class PrizesInfoBanner
/**
 * Two-argument constructor taking an AttributeSet, the form used when the view is declared in an
 * XML layout.
 */
constructor(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  // Assigned once at the end of init; all methods read views from it, so it is ready before any
  // public call.
  val binding: ProgressBinding

  init {
    // Inflated with attachToRoot false and then added by addView, so the root's layout params are
    // created for this parent and the card is added exactly once.
    val root = LayoutInflater.from(context)
      .inflate(R.layout.prizes_information_banner_new, this, false)
    val row = root

    addView(row)

    // Every view of the layout is required; a missing one fails with its resource name
    fun requireChild(id: Int): View =
      ViewBindings.findChildViewById(row, id)
        ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(id))

    val arrowDownBanner = requireChild(R.id.arrowDownBanner) as AppCompatImageView
    // The results of this lookup and of the ones for clPrizesUnlocked, ivPrizesUnlocked, viewDot
    // and viewDot2 are discarded, so those views are only required to exist and are not kept in
    // the binding.
    requireChild(R.id.bannerHeader) as ConstraintLayout
    val btnShareLink = requireChild(R.id.btnShareLink) as Button
    val caseMoreThanThree = requireChild(R.id.caseMoreThanThree) as RelativeLayout
    val caseOne = requireChild(R.id.caseOne) as LinearLayout
    val caseThree = requireChild(R.id.caseThree) as RelativeLayout
    val caseTwo = requireChild(R.id.caseTwo) as RelativeLayout
    val civFirst1 = requireChild(R.id.civFirst1) as CircleImageView
    val civFirst2 = requireChild(R.id.civFirst2) as CircleImageView
    val civFirst3 = requireChild(R.id.civFirst3) as CircleImageView
    val civFirst4 = requireChild(R.id.civFirst4) as CircleImageView
    val civSecond1 = requireChild(R.id.civSecond1) as CircleImageView
    val civSecond2 = requireChild(R.id.civSecond2) as CircleImageView
    val civSecond3 = requireChild(R.id.civSecond3) as CircleImageView
    val civThird1 = requireChild(R.id.civThird1) as CircleImageView
    val civThird2 = requireChild(R.id.civThird2) as CircleImageView
    requireChild(R.id.clPrizesUnlocked) as ConstraintLayout
    requireChild(R.id.ivPrizesUnlocked) as ImageView
    val leaderboardMenu = requireChild(R.id.leaderboardMenu) as AppCompatImageView
    val leaderboardName = requireChild(R.id.leaderboardName) as TextView
    val llParticipants = requireChild(R.id.llParticipants) as LinearLayout
    val llTitle = requireChild(R.id.llTitle) as LinearLayout
    val morePeople = requireChild(R.id.morePeople) as TextView
    val notEligibleLayout = requireChild(R.id.notEligibleLayout) as ConstraintLayout
    val notEligibleLayoutHistoryCase = requireChild(R.id.notEligibleLayoutHistoryCase) as LinearLayout
    val notElligibleText = requireChild(R.id.notElligibleText) as TextView
    val notElligibleTextHistory = requireChild(R.id.notElligibleTextHistory) as TextView
    val participantsBanner = requireChild(R.id.participantsBanner) as TextView
    val pointsCollected = requireChild(R.id.pointsCollected) as TextView
    val prizesLockedLayout = requireChild(R.id.prizesLockedLayout) as LinearLayout
    val prizesUnlockedLayout = requireChild(R.id.prizesUnlockedLayout) as ConstraintLayout
    val target = requireChild(R.id.target) as TextView
    val targetProgress = requireChild(R.id.targetProgress) as CircularProgressIndicator
    val tvExtra = requireChild(R.id.tvExtra) as TextView
    val tvNeededMorePeople = requireChild(R.id.tvNeededMorePeople) as TextView
    val tvPointsRestOfRanks = requireChild(R.id.tvPointsRestOfRanks) as TextView
    val tvPointsTopRanks = requireChild(R.id.tvPointsTopRanks) as TextView
    val tvPrizesUnlocked = requireChild(R.id.tvPrizesUnlocked) as TextView
    val tvTargetDescription = requireChild(R.id.tvTargetDescription) as TextView
    val vfVotersBubbles = requireChild(R.id.vfVotersBubbles) as ViewFlipper
    requireChild(R.id.viewDot)
    requireChild(R.id.viewDot2)
    val votedParticipantsBanner = requireChild(R.id.votedParticipantsBanner) as TextView

    // Arguments are positional, so their order must match ProgressBinding's parameter order; the
    // cast means the layout root must be a CardView or construction fails with ClassCastException.
    binding = ProgressBinding(
      row as CardView,
      arrowDownBanner,
      btnShareLink,
      caseMoreThanThree,
      caseOne,
      caseThree,
      caseTwo,
      civFirst1,
      civFirst2,
      civFirst3,
      civFirst4,
      civSecond1,
      civSecond2,
      civSecond3,
      civThird1,
      civThird2,
      leaderboardMenu,
      leaderboardName,
      llParticipants,
      llTitle,
      morePeople,
      notEligibleLayout,
      notEligibleLayoutHistoryCase,
      notElligibleText,
      notElligibleTextHistory,
      participantsBanner,
      pointsCollected,
      prizesLockedLayout,
      prizesUnlockedLayout,
      target,
      targetProgress,
      tvExtra,
      tvNeededMorePeople,
      tvPointsRestOfRanks,
      tvPointsTopRanks,
      tvPrizesUnlocked,
      tvTargetDescription,
      vfVotersBubbles,
      votedParticipantsBanner
    )

  }

  // Not-eligible state for a live leaderboard: shows only notEligibleLayout and builds a message
  // whose plural form and number both come from needMorePeople.
  private fun ProgressBinding.setNotEligible(needMorePeople: Int) {
    notEligibleLayout.show()
    notEligibleLayoutHistoryCase.hide()
    prizesLockedLayout.hide()
    prizesUnlockedLayout.hide()
    val getMorePeopleToVoteTextWithFonts =
      SpannableString(
        "${
          getQuantityStringFormatted(R.plurals.get_more_participants_on_board,
            needMorePeople, needMorePeople.formatGrouped())
        }"
      )
    // The substring given for the extra-bold typeface is the same formatGrouped() text inserted
    // into the message, so both come from one formatting of the count.
    LinkUtils.setTypefaceSpanWithDefaults(
      getMorePeopleToVoteTextWithFonts,
      needMorePeople.formatGrouped(),
      "gilroy_extra_bold",
      getFont(R.font.font_extra_bold)!!
    )
    morePeople.text = getMorePeopleToVoteTextWithFonts
    morePeople.applyText(getMorePeopleToVoteTextWithFonts)
    // Re-applies the view's current text unchanged, passing the layout's own string through
    // applyText like the other texts.
    notElligibleText.applyText(notElligibleText.text)

    // The accessibility label receives the raw Int, not the grouped string used for the visible
    // text.
    val label =
      getQuantityStringFormatted(R.plurals.leaderboard_not_eligible_description,
        needMorePeople, needMorePeople)
    notEligibleLayout.contentDescription = label

  }

  // Not-eligible state for a past leaderboard: shows only notEligibleLayoutHistoryCase and uses a
  // different plural resource and a fixed content description.
  private fun ProgressBinding.setNotEligibleHistory(needMorePeople: Int) {
    notEligibleLayout.hide()
    notEligibleLayoutHistoryCase.show()
    prizesLockedLayout.hide()
    prizesUnlockedLayout.hide()
    // Uses plain toString for both the message argument and the span substring, where
    // setNotEligible uses formatGrouped.
    val getMorePeopleToVoteTextWithFonts =
      SpannableString(getQuantityStringFormatted(R.plurals.needed_extra_participants,
        needMorePeople,
        needMorePeople.toString()))
    LinkUtils.setTypefaceSpanWithDefaults(
      getMorePeopleToVoteTextWithFonts,
      needMorePeople.toString(),
      "gilroy_extra_bold",
      getFont(R.font.font_extra_bold)!!
    )
    tvNeededMorePeople.text = getMorePeopleToVoteTextWithFonts
    tvNeededMorePeople.applyText(getMorePeopleToVoteTextWithFonts)
    notElligibleTextHistory.applyText(notElligibleTextHistory.text)
    notEligibleLayoutHistoryCase.contentDescription =
      getString(R.string.leaderboard_not_eligible_history_description)
  }


  // Fills the counters, toggles the arrow and menu, then picks a panel. Eligible with unlocked
  // prizes gives the voter bubbles and prize texts. Eligible without them gives progress toward
  // the target. Otherwise a not-eligible message is shown, chosen by isHistoryCase.
  fun bindData(
    isHistoryCase: Boolean,
    isEligible: Boolean,
    hasUnlockedPrizes: Boolean,
    topXPercentage: Double?,
    restOfThePoints: Int?,
    participants: Int,
    target: Int,
    pointsCollected: Int,
    participantsNeeded: Int,
    votedParticipants: Int,
    prizeType: PrizeTypeDto?,
    votedUsers: ArrayList<LeaderBoardUserDto?>?
  ) = with(binding) {

    participantsBanner.text = participants.formatGrouped()
    participantsBanner.applyText(participants.formatGrouped())

    votedParticipantsBanner.text = votedParticipants.formatGrouped()
    votedParticipantsBanner.applyText(votedParticipants.formatGrouped())

    // One combined label for the participants row, built from the total and the voted count.
    llParticipants.contentDescription =
      getStringFormatted(R.string.leaderboard_participants_description, participants, votedParticipants)
    leaderboardMenu.contentDescription =
      getString(R.string.leaderboard_menu_description)

    // Past leaderboards hide the dropdown arrow and the menu; live ones show both, so rebinding
    // the same view switches them back.
    if (isHistoryCase) {
      arrowDownBanner.hide()
      leaderboardMenu.hide()
    } else {
      leaderboardMenu.show()
      arrowDownBanner.show()
    }

    when {
      // Eligibility is tested first, so an eligible history case takes this branch and
      // isHistoryCase then only changes labels and the target description.
      isEligible -> {
        if (hasUnlockedPrizes) {
          // Null inputs fall back to fixed values: top 10 percent, 50 rest-of-ranks points, a
          // 500-point POINTS prize named by redeemable_points_500, and no voters.
          val x = topXPercentage ?: 0.10
          val pts = restOfThePoints ?: 50
          val prize =
            prizeType ?: PrizeTypeDto(getString(R.string.redeemable_points_500), 500, RewardType.POINTS)
          val votes = votedUsers ?: arrayListOf()

          notEligibleLayout.hide()
          notEligibleLayoutHistoryCase.hide()
          prizesLockedLayout.hide()
          prizesUnlockedLayout.show()

          // Keeps only non-null users whose voted flag is set; its size picks the bubble layout
          // and counts everyone who voted.
          val listOfVotedUsers = votes.filter { it != null && it.voted }
          // Each size shows its own ViewFlipper child with its own image views; a size of 0
          // matches no branch, so the flipper keeps whatever child it last showed.
          when (listOfVotedUsers.size) {
            1 -> {
              vfVotersBubbles.displayedChild = vfVotersBubbles.indexOfChild(caseOne)
              ImageLoader.loadImage(context, listOfVotedUsers[0]?.picture, civFirst4,
                ImageLoader.PlaceholderType.PROFILE)
            }

            2 -> {
              vfVotersBubbles.displayedChild = vfVotersBubbles.indexOfChild(caseTwo)
              ImageLoader.loadImage(context, listOfVotedUsers[0]?.picture, civFirst3, ImageLoader.PlaceholderType.PROFILE)
              ImageLoader.loadImage(context, listOfVotedUsers[1]?.picture, civSecond3, ImageLoader.PlaceholderType.PROFILE)
            }

            3 -> {
              vfVotersBubbles.displayedChild = vfVotersBubbles.indexOfChild(caseThree)
              ImageLoader.loadImage(context, listOfVotedUsers[0]?.picture, civFirst2, ImageLoader.PlaceholderType.PROFILE)
              ImageLoader.loadImage(context, listOfVotedUsers[1]?.picture, civSecond2, ImageLoader.PlaceholderType.PROFILE)
              ImageLoader.loadImage(context, listOfVotedUsers[2]?.picture, civThird2, ImageLoader.PlaceholderType.PROFILE)
            }

            in 4..Int.MAX_VALUE -> {
              vfVotersBubbles.displayedChild = vfVotersBubbles.indexOfChild(caseMoreThanThree)
              ImageLoader.loadImage(context, listOfVotedUsers[0]?.picture, civFirst1, ImageLoader.PlaceholderType.PROFILE)
              ImageLoader.loadImage(context, listOfVotedUsers[1]?.picture, civSecond1, ImageLoader.PlaceholderType.PROFILE)
              ImageLoader.loadImage(context, listOfVotedUsers[2]?.picture, civThird1, ImageLoader.PlaceholderType.PROFILE)
              // Three bubbles are drawn and the remainder goes into the extra label, e.g. 5 voters
              // give civFirst1, civSecond1, civThird1 plus plus_x formatted with "2".
              tvExtra.text = getStringFormatted(R.string.plus_x, (listOfVotedUsers.size - 3).toString())

            }
          }

          // toInt truncates toward zero, e.g. 37 participants at 0.10 give 3.7 and so a cutoff of
          // 3; 250 participants give 25.
          val TopX = (participants * x).toInt()
          // Counts voters ranked at or within the cutoff, e.g. cutoff 25 and voter ranks 2, 10,
          // 30, 40, 3 give 3 eligible, and 286 then gives 5 - 3 = 2 not eligible.
          val showEligibleUsers = votes.filter { it != null && it.voted && it.rank?.toInt()!! <= TopX }
          val participantsEligibleForPrize = showEligibleUsers.size
          val participantsNotEligibleForPrize = listOfVotedUsers.size - showEligibleUsers.size
          // TopX selects the plural form and is passed with 1 as the two formatting arguments.
          val TopXText = getQuantityStringFormatted(R.plurals.ranks, TopX, 1.toString(), TopX.toString())
          val unlockedPrizesText =
            getQuantityStringFormatted(R.plurals.eligible,
              participantsEligibleForPrize,
              participantsEligibleForPrize.toString())
          // For POINTS the visible name is the pts plural of the value and only the digits get the
          // typeface span; for any other type the whole prize name is both the text and the span
          // target.
          var prizedRewardName: String
          var numberForUnderline: String
          if (prize.type == RewardType.POINTS) {
            prizedRewardName = getQuantityStringFormatted(R.plurals.number_pts, prize.value,
              prize.value.toString())
            numberForUnderline = prize.value.toString()
          } else {
            prizedRewardName = prize.name
            numberForUnderline = prizedRewardName
          }
          val textUnderline =
            SpannableString(getStringFormatted(R.string.pts_top_ranks, prizedRewardName, TopXText, unlockedPrizesText))
          LinkUtils.setTypefaceSpanWithDefaults(textUnderline, numberForUnderline)
          // The eligible-count phrase is also given a span, so the prize part and the count both
          // stand out in tvPointsTopRanks.
          LinkUtils.setTypefaceSpanWithDefaults(textUnderline, unlockedPrizesText)

          // Second line: points for the remaining voters, paired with the not-eligible count from
          // 286 and styled the same way as the first line.
          val Ptsnotwon = getQuantityStringFormatted(R.plurals.number_pts,
            pts,
            pts.toString())
          val participantsNotEligibleForPrizeText =
            getQuantityStringFormatted(R.plurals.eligible, participantsNotEligibleForPrize,
              participantsNotEligibleForPrize.toString())
          val ptsUnlockedFornothing =
            SpannableString(getStringFormatted(R.string.pts_rest_of_ranks, Ptsnotwon,
              participantsNotEligibleForPrizeText))
          LinkUtils.setTypefaceSpanWithDefaults(ptsUnlockedFornothing, pts.toString())
          LinkUtils.setTypefaceSpanWithDefaults(ptsUnlockedFornothing, participantsNotEligibleForPrizeText)

          this.tvPointsTopRanks.text = textUnderline
          this.tvPointsTopRanks.applyText(textUnderline)
          this.tvPointsRestOfRanks.text = ptsUnlockedFornothing
          this.tvPointsRestOfRanks.applyText(ptsUnlockedFornothing)
          this.tvPrizesUnlocked.applyText(this.tvPrizesUnlocked.text)

          // The spoken prize uses the number_points plural, while the visible text at 295 uses
          // number_pts.
          val countText = if (prize.type == RewardType.POINTS) {
            getQuantityStringFormatted(R.plurals.number_points, prize.value, prize.value)
          } else {
            prize.name
          }
          // The plural form follows the eligible voter count; live and history cases differ only
          // in the resource, with the same cutoff, prize and points arguments.
          val label =
            if (!isHistoryCase) {
              getQuantityStringFormatted(R.plurals.leaderboard_unlocked_prizes_description,
                showEligibleUsers.size, TopX, countText, pts)
            } else {
              getQuantityStringFormatted(R.plurals.leaderboard_unlocked_prizes_history_description,
                showEligibleUsers.size, TopX, countText, pts)
            }
          prizesUnlockedLayout.contentDescription = label

        } else {
          notEligibleLayout.hide()
          notEligibleLayoutHistoryCase.hide()
          prizesLockedLayout.show()
          prizesUnlockedLayout.hide()

          // Percentage of the target on a 0 to 100 scale, computed in Double, e.g. 300 collected
          // of 1200 gives 25.0.
          targetProgress.setProgress(pointsCollected.toDouble() / target.toDouble() * 100, 100.0)
          pointsCollected.formatGrouped().let {
            binding.pointsCollected.text = it
            binding.pointsCollected.applyText(it)
          }
          getQuantityStringFormatted(R.plurals.number_steps, target,
            target.formatGrouped())
            .let {
              binding.target.text = it
              binding.target.applyText(it)
            }

          // Live case: keeps the description text already in the view, gives the target string its
          // extra-bold span, and labels the panel with points and target. History case: swaps in
          // did_not_reach_the_target colored did_not_vote across its full length.
          val fullDesc: SpannableString =
            if (!isHistoryCase) {
              val getMorePointsToReachTheTarget = SpannableString(binding.tvTargetDescription.text)
              LinkUtils.setTypefaceSpanWithDefaults(getMorePointsToReachTheTarget, getString(R.string.target),
                "gilroy_extra_bold", getFont(R.font.font_extra_bold)!!)
              binding.prizesLockedLayout.contentDescription =
                getStringFormatted(R.string.leaderboard_did_not_reach_description, pointsCollected, target)
              getMorePointsToReachTheTarget
            } else {
              val targetReached = SpannableString(getString(R.string.did_not_reach_the_target))
              binding.prizesLockedLayout.contentDescription =
                getString(R.string.leaderboard_did_not_win_prizes)
              targetReached.setSpan(
                ForegroundColorSpan(getColor(R.color.did_not_vote)),
                0, targetReached.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
              )
              targetReached
            }
          binding.tvTargetDescription.text = fullDesc
          binding.tvTargetDescription.applyText(fullDesc)
        }
      }

      // Only reached when not eligible; participantsNeeded goes to whichever message matches the
      // case.
      isHistoryCase -> setNotEligibleHistory(participantsNeeded)
      else -> setNotEligible(participantsNeeded)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }

  // Released when the view leaves the window; the owner's lifecycle ends the scope itself.
  var pendingJob: LifecycleCoroutineScope? = null

  /** [pendingJob] under the name the screens set: the owner's lifecycle scope. */
  var scope: LifecycleCoroutineScope? by ::pendingJob

  /** [bindData] with the leaderboard screens' argument names and a list of non-null users. */
  @JvmName("bindScreenData")
  fun bindData(showBanner: Boolean, eligible: Boolean, dataLoaded: Boolean, score: Double?, rank: Int?, totalCount: Int, target: Int,
    completedFromTarget: Int, usersNeeded: Int, usersWhoVotedCount: Int, userDelegate: PrizeTypeDto?, dataItems: List<LeaderBoardUserDto>?) =
    bindData(showBanner, eligible, dataLoaded, score, rank, totalCount, target, completedFromTarget, usersNeeded, usersWhoVotedCount,
      userDelegate, dataItems?.let { ArrayList<LeaderBoardUserDto?>(it) })

  // When isContentDescSame is true the title's content description is the bare name; otherwise the
  // name is wrapped in leaderboard_name_description.
  fun setLeaderboardName(name: String, isContentDescSame: Boolean) {
    binding.leaderboardName.text = name
    binding.leaderboardName.applyText(name)
    if (isContentDescSame.not()) {
      binding.llTitle.contentDescription = getStringFormatted(R.string.leaderboard_name_description, name)
    } else {
      binding.llTitle.contentDescription = name
    }
  }

  // Clearing pendingJob also makes scope read null, since scope delegates to it.
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pendingJob = null
  }

  // The arrow and the name each get their own subscriber, and a click on either runs the same
  // callback.
  fun setNameClickListener(listener: NoArgFunction<Unit>) {
    val arrowSubscriber = LifecycleSubscriber(Consumer<Unit> {
      listener.invoke()
    })
    binding.arrowDownBanner.clicks().subscribe(arrowSubscriber)
    arrowSubscriber.isDisposed
    val nameSubscriber = LifecycleSubscriber(Consumer<Unit> {
      listener.invoke()
    })
    binding.leaderboardName.clicks().subscribe(nameSubscriber)
    nameSubscriber.isDisposed
  }

  // Menu icon clicks run the callback through a LifecycleSubscriber, the same way as the name and
  // arrow.
  fun setupMenuBottomSheet(listener: NoArgFunction<Unit>) {
    val menuSubscriber = LifecycleSubscriber(Consumer<Unit> {
      listener.invoke()
    })
    binding.leaderboardMenu.clicks().subscribe(menuSubscriber)
    menuSubscriber.isDisposed
  }

  // Shows the share button as part of registering, so the button is made visible by this call
  // along with its click handling.
  fun setupShareButton(listener: NoArgFunction<Unit>) {
    binding.btnShareLink.show()
    val shareSubscriber = LifecycleSubscriber(Consumer<Unit> {
      listener.invoke()
    })
    binding.btnShareLink.clicks().subscribe(shareSubscriber)
    shareSubscriber.isDisposed
  }

}
