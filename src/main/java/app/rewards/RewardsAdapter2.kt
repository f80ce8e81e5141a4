/*
 * Shows the reward catalog, the redeemed-rewards list or a mega-reward section in one
 * RecyclerView. getItemViewType picks one of nine view types from flags on each RewardDto, the
 * redeemed-list flag and userPoints. onCreateViewHolder maps each type to a holder, and
 * onBindViewHolder fills that holder. Callers change the data through updateItems, filterItems and
 * showItems: each replaces visibleItems with a list derived from allItems, frees the YouTube
 * players gathered in playerViews first, and then calls notifyDataSetChanged. isFiltered marks
 * mega-only mode, so later searches keep only type 3 items and can add the header entries again.
 */
package app.rewards

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.memory.MemoryCache
import com.quavelio.HealthApplication
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.bottle2.AnalyticsLogger
import app.bottle2.ImageLoader
import app.bottle2.LocaleUtils
import app.chat2.ItemClickListener
import app.logging.Logger
import app.resource.getColor
import app.resource.getColorStateList
import app.resource.getDimension as getDimension2
import app.resource.getDrawable
import app.resource.getFont
import app.resource.getString as getString2
import app.resource.getStringFormatted
import com.quavelio.databinding.RedeemedItemLayoutBinding as ActivityButtonBinding
import com.quavelio.databinding.MegaComingRewardBinding as CardBinding
import app.ui.binding.MegaBinding
import com.quavelio.databinding.MegaComingUpLabelBinding as ScratchCardItemBinding
import app.ui.binding.ShimmerCardBinding
import com.quavelio.databinding.ItemRewardNewBinding as TimerCardBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.formatGrouped
import app.util.formatText
import app.util.ViewUtils.hide
import app.util.matchesSearch
import app.util.ViewUtils.show
import app.util.setTooltip as updateContentDescription
import valneNix.RewardListener
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * getItemCount, getItemViewType and onBindViewHolder all read visibleItems by position. The update
 * methods below therefore set that list before they call notifyDataSetChanged.
 */
class RewardsAdapter2(
  // Listener for reward actions
  val redeemedRewardListener: RewardListener,
  // Var to get whether it is redeemed rewards or normal rewards list
  val isRedeemedList: Boolean = false,
  // Should auto play the first video of the list
  var shouldAutoPlay: Boolean = false,
  // Item width needs to be dynamic, pass as parameter
  val itemWidth: Int? = null,
  // Called with whether a search matched no items
  val handleNoItemSearch: (isEmpty: Boolean) -> Unit = {}
) : RecyclerView.Adapter<ViewHolder>() {

  // Primary listeners
  var redeemListener: RewardListener.RewardClaimListener? = null
  // Both listeners stay null until the first view attaches. onViewAttachedToWindow then casts
  // redeemedRewardListener to each interface, and a failed cast leaves that listener null, which
  // is why the click handlers use safe calls.
  var secondaryListener: RewardListener.RewardDetailListener? = null

  // List of items
  var allItems = listOf<RewardDto>()
  // Compared with RewardDto.points both in getItemViewType and while binding, so a change shows
  // only after the caller triggers a rebind.
  var userPoints = 0
  // Gathers each YouTube view that YouTubeMegaHolder.bind initializes, so releasePlayers can free
  // them all at once before the list is replaced.
  val playerViews = arrayListOf<YouTubePlayerView>()

  // Searched items
  var visibleItems = allItems

  // Search flag
  var isFiltered = false

  // Holder for view types 1 and 2 and for any unlisted type. Enabled and disabled rewards share
  // this layout and differ only in the tint and description chosen in onBindViewHolder.
  inner class RewardHolder(val binding: TimerCardBinding) : ViewHolder(binding.root) {
    val imageView = binding.ivReward
    val nameView = binding.tvName
    val pointsNeededView = binding.tvPointsNeeded
    val descriptionView = binding.tvDescription
    val currencyIcon = binding.currencyIconRedeemed
    val storeNameView = binding.tvStoreName
    val redeemLayout = binding.redeemLayout
    val redeemPtsView = binding.redeemPts
    val currencyIconView = binding.currencyIcon
    val cardView = binding.cardMain
    val useButton = binding.btnViewDetails
    val knowMoreView = binding.knowMore
    val overlayView = binding.ivOverlay
  }

  // Holder for view type 8, which every row of the redeemed list gets unless it is shimmering.
  inner class RedeemedHolder(val binding: ActivityButtonBinding) : ViewHolder(binding.root) {
    val imageView = binding.ivReward
    val titleView = binding.tvName
    val pointsView = binding.tvPointsNeeded
    val descriptionView = binding.tvDescription
    val currencyIcon = binding.currencyIconRedeemed
    val storeNameView = binding.tvStoreName
    val useButton = binding.btnViewDetails
    val activityButton = binding.useBtn
    val knowMoreView = binding.knowMore
    val buttonsLayout = binding.buttonsLayout
    val overlayView = binding.ivOverlay
    val expirationView = binding.expirationDate
    val redemptionView = binding.redemptionDate
  }

  // Holder for view type 0; binding it only starts the shimmer animation.
  inner class ShimmerHolder constructor(item: ShimmerCardBinding) : ViewHolder(item.root) {
    val shimmerView = item.shimmerFrameLayout
  }

  // Holder for view type 3, the coming-up label that showItems inserts; onBindViewHolder paints
  // its text with a gradient shader.
  inner class ComingLabelHolder constructor(val binding: ScratchCardItemBinding) : ViewHolder(binding.root)

  // Shared by image and video mega rewards (types 5 and 6). Both use the same MegaBinding layout,
  // so the subclasses only choose which media view is visible and then call bind.
  abstract inner class BaseMegaHolder(val binding: MegaBinding) : ViewHolder(binding.root) {
    val titleView: TextView = binding.megaTitle
    val imageView: AppCompatImageView = binding.megaImage
    val descriptionView: TextView = binding.megaDescription
    val knowMoreView: TextView = binding.megaKnowMore
    val redeemLayout: LinearLayout = binding.redeemLayout
    val pointsView: TextView = binding.megaPts
    val iconView: AppCompatImageView = binding.currencyIcon
    val remainingView: TextView = binding.remaining
    val allRedeemedView: TextView = binding.allItemsRedeemed
    val playerView = binding.youtubePlayerView

    /**
     * Fills in the text, the know-more link, the points pill and the redemption state; subclasses
     * call this after setting up their media view.
     */
    open fun bind(item: RewardDto) {
      titleView.text = item.name
      descriptionView.text = item.description

      val referenceLink = item.referenceLink
      // A link shows the know-more view and subscribes a click handler that opens the link in
      // another app. Without a link the view is hidden, so a reused holder does not keep it
      // visible.
      if (referenceLink != null) {
        knowMoreView.show()
        val knowMoreClicks = knowMoreView.clicks()
        val knowMoreObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
          val context = binding.root.context
          val uri = Uri.parse(referenceLink)
          val intent = Intent(Intent.ACTION_VIEW, uri)

          // verify that the intent will resolve to an activity
          if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
          } else {
            Toast.makeText(context, context.getString(R.string.no_app_action), Toast.LENGTH_SHORT).show()
          }

          // Logged in both branches, so the event counts taps rather than links that were actually
          // opened.
          AnalyticsLogger.logEventWithDefaults("megaKnowMore")
        })
        knowMoreClicks.subscribe(knowMoreObserver)
        knowMoreObserver.isDisposed
      } else {
        knowMoreView.hide()
      }

      val quantity = item.quantity
      // A null quantity sets null text, so the view appears empty.
      remainingView.text = quantity?.formatGrouped()
      val points = item.points
      pointsView.text = points.formatGrouped()

      // Check if user has enough points to redeem reward
      val tintColor: Int
      val drawable = getDrawable(R.drawable.ic_star)
      // Captured once here and read again by the click handler below, so a later change to
      // userPoints does not affect this row until it is bound again.
      val availablePoints = userPoints
      // Example: with 500 user points, a 400-point item of type 3 takes the enabled branch, while
      // a 600-point item, or any type 2 item, gets the dimmed styling.
      val hasEnoughPoints = (item.type != 2 && availablePoints >= points)
      if (hasEnoughPoints) {
        tintColor = R.color.redeem_button_star_color_enabled
        redeemLayout.contentDescription = getString2(R.string.redeem_button_enabled)
        pointsView.setTextColor(getColor(R.color.redeem_button_text_color_enabled))
        redeemLayout.background.setTint(getColor(R.color.color_white))
      } else {
        tintColor = R.color.dimmed_redeem_btn_text
        redeemLayout.contentDescription = getString2(R.string.redeem_button_disabled)
        redeemLayout.background.setTint(getColor(R.color.redeem_button_disabled))
        pointsView.setTextColor(getColor(R.color.dimmed_redeem_btn_text))
      }
      // getDrawable may return null; tinting is then skipped and setImageDrawable(null) clears the
      // icon.
      drawable?.setTint(getColor(tintColor))
      iconView.setImageDrawable(drawable)

      // When every unit is redeemed, the all-redeemed text replaces the pill. Both branches set
      // both views because holders are reused.
      item.allUnitsRedeemed.let {
        if (it) {
          redeemLayout.hide()
          allRedeemedView.show()
        } else {
          redeemLayout.show()
          allRedeemedView.hide()
        }
      }

      val redeemClicks = redeemLayout.clicks()
      val redeemObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
        // The click checks again. A disabled item, or one costing more than the captured points,
        // only logs. Otherwise the claim listener, if set, gets the item through onRewardDetails.
        if (!item.isDisabled && availablePoints >= item.points) {
          redeemListener?.onRewardDetails(item)
        } else {
          Logger.log("ITEM DISABLED")
        }
      })
      redeemClicks.subscribe(redeemObserver)
      redeemObserver.isDisposed
      remainingView.contentDescription = getStringFormatted(R.string.remaining_content_description, quantity.toString())
      // This replaces the enabled or disabled description set above, so the pill finally announces
      // its point count.
      redeemLayout.contentDescription = getStringFormatted(R.string.points_number, points)
    }
  }

  // Binds type 5 mega rewards. It shows the static image, hides the player view in the shared
  // layout, loads imageUrl when present, then runs the common binding.
  inner class MegaRewardHolder (binding: MegaBinding) : BaseMegaHolder(binding) {

    override fun bind(item: RewardDto) {
      imageView.show()
      playerView.hide()
      item.imageUrl?.let { url ->
        ImageLoader.loadImage(HealthApplication.instance(), url, imageView)
      }

      super.bind(item)
    }
  }

  // Holder for type 4, the reveals entry that showItems appends at the end. onBindViewHolder has
  // no branch for it, so its inflated layout is shown unchanged.
  inner class RevealsSoonHolder (item: View) : ViewHolder(item)

  // Binds type 6 mega rewards by initializing the layout's YouTube player with the item's
  // videoUrl.
  inner class YouTubeMegaHolder (binding: MegaBinding) : BaseMegaHolder(binding) {

    init {
      // A non-recyclable holder is never handed to another item, so a bound player stays with its
      // row; the player is freed through playerViews and releasePlayers instead.
      setIsRecyclable(false)
    }

    override fun bind(item: RewardDto) {
      imageView.hide()

      val listener = object : com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
          playerView.show()
          // Autoplay applies only when the item is the first entry of allItems, not of
          // visibleItems. It loads and starts from 0 seconds, then clears shouldAutoPlay, so at
          // most one video starts on its own until a caller sets the flag again.
          if (shouldAutoPlay && (allItems.indexOf(item) == 0)) {
            youTubePlayer.loadVideo(item.videoUrl ?: "", 0f)
            shouldAutoPlay = false
          } else {
            // cueVideo prepares the video without starting playback; the user must press play.
            youTubePlayer.cueVideo(item.videoUrl ?: "", 0f)
          }
        }
      }

      val optionsBuilder = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder()
      // Passing 1 to controls shows the player's own controls.
      optionsBuilder.controls(1)
      val options = optionsBuilder.build()

      playerView.initialize(listener, true, options)
      // Registered so that releasePlayers can free this player the next time the list is replaced.
      this@RewardsAdapter2.playerViews.add(playerView)

      // The common binding runs right after setup and does not wait for onReady, so the text and
      // the pill are filled even before the player is ready.
      super.bind(item)
    }
  }

  // Holder for type 7, an unreleased mega reward showing its image, name, points and release time.
  inner class ComingMegaHolder constructor(val binding: CardBinding) : ViewHolder(binding.root) {
    val titleView = binding.megaTitle
    val imageView: AppCompatImageView = binding.megaImage
    val pointsView = binding.megaPts
    val dayView = binding.day
  }

  // In mega mode this count includes the label and reveals entries that showItems added.
  override fun getItemCount(): Int {
    return visibleItems.size
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Read once and used by every branch except the mega one, which reads the same position again.
    val item = visibleItems[position]

    when (holder) {
      is RewardHolder -> {
        // This is the view type, not item.type, so 2 here means getItemViewType judged the item
        // disabled or too expensive.
        val rewardType = getItemViewType(position)
        val name = item.name
        holder.nameView.text = name
        holder.nameView.updateContentDescription(name)

        val description = item.description
        holder.descriptionView.text = description
        holder.descriptionView.updateContentDescription(description)
        holder.storeNameView.text = item.storeName
        val points = item.points
        val pointsNeeded = points.formatGrouped()
        holder.pointsNeededView.text = pointsNeeded

        val points2 = userPoints

        // Images
        val imageUrl = item.imageUrl
        val imageView = holder.imageView
        // A null or empty URL hides the image. Otherwise the image is loaded with a memory-cache
        // key built from the item id, for example reward_42 for id 42.
        if (imageUrl.isNullOrEmpty()) {
          imageView.hide()
        } else {
          imageView.show()
          ImageLoader.loadImage(HealthApplication.instance(), item.imageUrl, imageView, memoryKey = MemoryCache.Key("reward_${item.id}"))
        }

        // Know More
        val knowMoreView = holder.knowMoreView
        val referenceLink = item.referenceLink
        // Same know-more handling as the mega holder, but no analytics event is logged.
        if (referenceLink != null) {
          knowMoreView.show()
          val knowMoreClicks = knowMoreView.clicks()
          val knowMoreObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
            val uri = Uri.parse(referenceLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            // verify that the intent will resolve to an activity
            if (intent.resolveActivity(knowMoreView.context.packageManager) != null) {
              knowMoreView.context.startActivity(intent)
            } else {
              Toast.makeText(knowMoreView.context, knowMoreView.context.getString(R.string.no_app_action), Toast.LENGTH_SHORT).show()
            }
          })
          knowMoreClicks.subscribe(knowMoreObserver)
          knowMoreObserver.isDisposed
        } else {
          knowMoreView.hide()
        }

        // In this layout the points appear only inside the redeem pill. The separate points text,
        // currency icon, use button and overlay are hidden here, and RedeemedHolder shows them.
        holder.useButton.hide()
        holder.overlayView.hide()
        holder.redeemLayout.show()
        holder.currencyIcon.hide()
        holder.pointsNeededView.hide()

        // ENABLED && DISABLED
        val points3 = points.formatGrouped()
        holder.redeemPtsView.text = points3
        // Example: the name Coffee with 250 points gives "Coffee, 250 points". The raw number is
        // used here, not the grouped text.
        val itemDescription = "$name, $points points"
        holder.cardView.contentDescription = itemDescription
        val drawable = getDrawable(R.drawable.ic_star)
        // Enabled when the view type is not 2 and userPoints covers the cost. View type 2 already
        // covers the too-expensive case, so the points check repeats that condition.
        if (rewardType != 2 && points2 >= points) {
          holder.redeemLayout.contentDescription = getString2(R.string.redeem_button_enabled)
          holder.redeemPtsView.setTextColor(getColor(R.color.redeem_button_text_color_enabled))
          holder.redeemLayout.background.setTint(getColor(R.color.color_white))
          drawable?.setTint(getColor(R.color.redeem_button_star_color_enabled))
        } else {
          holder.redeemLayout.contentDescription = getString2(R.string.redeem_button_disabled)
          holder.redeemLayout.background.setTint(getColor(R.color.redeem_button_disabled))
          holder.redeemPtsView.setTextColor(getColor(R.color.dimmed_redeem_btn_text))
          drawable?.setTint(getColor(R.color.dimmed_redeem_btn_text))
        }

        holder.currencyIconView.setImageDrawable(drawable)
        val redeemClicks = holder.redeemLayout.clicks()
        // The click action receives the view type, the user points at bind time, the item and this
        // adapter.
        val redeemObserver = app.rx.LifecycleSubscriber(RedeemIfAffordableAction(rewardType, points2, item, this@RewardsAdapter2))
        redeemClicks.subscribe(redeemObserver)
        redeemObserver.isDisposed
      }

      is RedeemedHolder -> {
        // Name, giftStore, description
        val storeName = item.storeName
        // For entertainer rewards, the title combines the name and store name. The description is
        // built from the offer details and estimated savings instead of the plain description.
        val isEntertainer = item.isEntertainerReward
        val name = if (isEntertainer) { getStringFormatted(R.string.entertainer_reward_name, item.name, storeName) } else { item.name }
        holder.titleView.apply {
          text = name
          updateContentDescription(name)
        }
        val description = item.description
        val descriptionText = if (isEntertainer) {
          val offerDetails = item.details
          // With no details, the text shows only the estimated savings. Otherwise the details are
          // joined with ", " (for example [a, b] becomes "a, b") and placed before the savings
          // value.
          val offerText = if (offerDetails.isEmpty()) {
            getStringFormatted(R.string.estimated_savings, item.estimatedSavings.toString())
          } else {
            getStringFormatted(R.string.entertainer_offer_details, offerDetails.joinToString(", "), item.estimatedSavings.toString())
          }
          offerText.formatText()
        } else {
          description
        }
        holder.descriptionView.apply {
          text = descriptionText
          // The accessibility text is the plain description, even when an entertainer offer text
          // is shown.
          updateContentDescription(description)
        }
        holder.storeNameView.text = storeName
        val points = item.points
        val pointsText = points.formatGrouped()
        holder.pointsView.text = pointsText

        // Expiration date
        val expired = item.expired
        // Filled only when validUntil exists. The wording switches between expired-on and
        // expires-on based on the expired flag, with the date pattern taken from a string resource
        // and the current locale.
        val expirationInfo = item.validUntil
        val expirationLabel = holder.expirationView
        if (expirationInfo != null) {
          val expirationCalendar = Calendar.getInstance()
          expirationCalendar.time = expirationInfo
          val expirationDate = SimpleDateFormat(getString2(R.string.basic_date_format), LocaleUtils.currentLocale())
            .format(expirationCalendar.time)
          val expiration = if (expired) {
            getStringFormatted(R.string.redeemed_reward_expired_on, expirationDate)
          } else {
            getStringFormatted(R.string.redeemed_reward_expires_on, expirationDate)
          }
          expirationLabel.text = expiration
        }

        // Redemption date
        val redeemedOn = item.redeemedOn
        if (redeemedOn != null) {
          val redemptionCalendar = Calendar.getInstance()
          redemptionCalendar.time = redeemedOn
          val redemptionDate = SimpleDateFormat(getString2(R.string.basic_date_format), LocaleUtils.currentLocale())
            .format(redemptionCalendar.time)
          val redemption = getStringFormatted(R.string.redeemed_reward_redeemed_on, redemptionDate)
          holder.redemptionView.text = redemption
        }

        // flag to tell that whether the reward is consumed or not
        val consumed = item.consumed
        val buttonsLayoutParams: LinearLayout.LayoutParams
        val usedButton = holder.useButton

        // Shows the used date or mark as used button
        val activityButton = holder.activityButton
        // Consumed rewards hide the activity button and remove the used button's end margin. The
        // expiration label is reused for the used-on date and hidden when consumedOn is null.
        when {
          consumed -> {
            activityButton.hide()
            buttonsLayoutParams = usedButton.layoutParams as LinearLayout.LayoutParams
            buttonsLayoutParams.marginEnd = 0
            usedButton.layoutParams = buttonsLayoutParams
            usedButton.show()
            val usedDate = item.consumedOn
            if (usedDate != null) {
              val usedCalendar = Calendar.getInstance()
              usedCalendar.time = usedDate
              val formattedUsedDate = SimpleDateFormat(getString2(R.string.basic_date_format), LocaleUtils.currentLocale())
                .format(usedCalendar.time)
              val date = getStringFormatted(R.string.redeemed_reward_used_on, formattedUsedDate)
              expirationLabel.text = date
              expirationLabel.show()
            } else {
              expirationLabel.hide()
            }
          }
          else -> {
            // Unconsumed rewards keep both buttons with a spacing_8 gap, and the activity button's
            // role depends on the reward. Entertainer rewards show Delete styling once expired and
            // Use now before that. Other rewards show Mark as used and hide the expiration label.
            activityButton.show()
            buttonsLayoutParams = usedButton.layoutParams as LinearLayout.LayoutParams
            buttonsLayoutParams.marginEnd = getDimension2(R.dimen.spacing_8).toInt()
            usedButton.layoutParams = buttonsLayoutParams
            if (isEntertainer) {
              val activityLayoutParams: LinearLayout.LayoutParams
              expirationLabel.show()
              when {
                // An expired entertainer reward hides the used button, so the activity button
                // loses its start margin. The label gets the accent color, extra-bold font and
                // full opacity.
                expired -> {
                  usedButton.hide()
                  activityLayoutParams = activityButton.layoutParams as LinearLayout.LayoutParams
                  activityLayoutParams.marginStart = 0
                  activityButton.layoutParams = activityLayoutParams
                  val deleteColor = getColorStateList(R.color.delete_redeemed_reward_button_background_color)
                  activityButton.backgroundTintList = deleteColor
                  expirationLabel.setTextColor(getColor(R.color.colorAccent))
                  expirationLabel.typeface = getFont(R.font.font_extra_bold)
                  expirationLabel.alpha = 1.0f
                  activityButton.setButtonText(getString2(R.string.delete))
                }
                else -> {
                  usedButton.show()
                  activityLayoutParams = activityButton.layoutParams as LinearLayout.LayoutParams
                  activityLayoutParams.marginStart = getDimension2(R.dimen.spacing_8).toInt()
                  activityButton.layoutParams = activityLayoutParams
                  val color = getColorStateList(R.color.button_color)
                  activityButton.backgroundTintList = color
                  expirationLabel.setTextColor(getColor(R.color.color_white))
                  expirationLabel.typeface = getFont(R.font.font_medium)
                  expirationLabel.alpha = 0.5f
                  activityButton.setButtonText(getString2(R.string.use_now))
                }
              }
            } else {
              expirationLabel.hide()
              usedButton.show()
              val activityLayoutParams = activityButton.layoutParams as LinearLayout.LayoutParams
              activityLayoutParams.marginStart = getDimension2(R.dimen.spacing_8).toInt()
              activityButton.layoutParams = activityLayoutParams
              activityButton.backgroundTintList = getColorStateList(R.color.button_color)
              activityButton.setButtonText(getString2(R.string.mark_as_used))
            }

            activityButton.setOnActivityIndicatorClickListener(ItemClickListener(item, 1, this@RewardsAdapter2))
          }
        }

        if (itemWidth != null) {
          val buttons = holder.buttonsLayout
          // Splits the fixed item width evenly between the two buttons after removing padding and
          // the margins between them. Example: itemWidth 1000, padding 16 + 16 and margins 8 + 8
          // give (968 - 16) / 2 = 476 each; integer division drops an odd remainder.
          val totalWidth = itemWidth - (buttons.paddingStart + buttons.paddingEnd)
          val leftMargin = ((usedButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
          val rightMargin = ((activityButton.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
          val buttonWidth = (totalWidth - (leftMargin + rightMargin)) / 2

          usedButton.width = buttonWidth
          val activityWidthParams = activityButton.layoutParams as LinearLayout.LayoutParams
          activityWidthParams.width = buttonWidth
          activityButton.layoutParams = activityWidthParams
        }

        // Merchant and reward images
        val bannerImageUrl = item.imageUrl
        val bannerUrl = item.bannerPath
        // A banner appears only for entertainer rewards that have both bannerPath and imageUrl. In
        // that case imageUrl goes to the merchant card and bannerPath to the main image. Otherwise
        // the merchant card is hidden and the main image shows imageUrl if present.
        val hasBanner = !(bannerUrl.isNullOrEmpty() || !isEntertainer || bannerImageUrl.isNullOrEmpty())
        val hasImage = !(bannerImageUrl.isNullOrEmpty())
        val rewardImage = holder.imageView
        val binding = holder.binding
        when {
          hasBanner -> {
            binding.merchantImageCard.show()
            rewardImage.show()
            ImageLoader.loadImage(HealthApplication.instance(), item.imageUrl, binding.merchantImage)
            ImageLoader.loadImage(HealthApplication.instance(), item.bannerPath, binding.ivReward)
          }
          else -> {
            binding.merchantImageCard.hide()
            when {
              hasImage -> {
                rewardImage.show()
                ImageLoader.loadImage(HealthApplication.instance(), item.imageUrl, binding.ivReward)
              }
              else -> rewardImage.hide()
            }
          }
        }

        holder.knowMoreView.apply {
          val referenceLink = item.referenceLink
          if (referenceLink != null) {
            show()
            val knowMoreClicks = clicks()
            val knowMoreObserver = app.rx.LifecycleSubscriber(io.reactivex.rxjava3.functions.Consumer<Unit> {
              val uri = Uri.parse(referenceLink)
              val intent = Intent(Intent.ACTION_VIEW, uri)

              // verify that the intent will resolve to an activity
              if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
              } else {
                Toast.makeText(context, context.getString(R.string.no_app_action), Toast.LENGTH_SHORT).show()
              }
            })
            knowMoreClicks.subscribe(knowMoreObserver)
            knowMoreObserver.isDisposed
          } else {
            hide()
          }
        }

        // Set views visible
        holder.currencyIcon.show()
        holder.pointsView.show()
        holder.overlayView.show()
        val imageResource: Int
        val imageParams: LinearLayout.LayoutParams
        // Currency 1 uses the credits icon with a rewards_margin_top offset. Any other value gets
        // the star and a zero top margin, which clears a margin a reused view may still carry.
        when (item.currency) {
          1 -> {
            imageResource = R.drawable.ic_dashboard_blue_credits_icon
            imageParams = holder.currencyIcon.layoutParams as LinearLayout.LayoutParams
            imageParams.topMargin = getDimension2(R.dimen.rewards_margin_top).toInt()
            holder.currencyIcon.layoutParams = imageParams
          }
          else -> {
            imageResource = R.drawable.ic_star
            imageParams = holder.currencyIcon.layoutParams as LinearLayout.LayoutParams
            imageParams.topMargin = 0
            holder.currencyIcon.layoutParams = imageParams
          }
        }
        holder.currencyIcon.setImageResource(imageResource)
        // The use button is wired to RewardItemClickAction with this adapter and the item.
        val detailsClicks = holder.useButton.clicks()
        val detailsObserver = app.rx.LifecycleSubscriber(RewardItemClickAction(this@RewardsAdapter2, item))
        detailsClicks.subscribe(detailsObserver)
        detailsObserver.isDisposed

        // Loader
        when {
          // isLoading, which clearSelection resets, switches the activity button between a
          // progress indicator and its text.
          item.isLoading -> holder.activityButton.showProgress()
          else -> holder.activityButton.showText()
        }
      }

      is ShimmerHolder -> {
        holder.shimmerView.startShimmer()
      }

      is ComingLabelHolder -> {
        val customLabel = holder.binding.label
        customLabel.setTextColor(getColor(R.color.coming_label_first_color))
        // The gradient runs left to right from x = 0 to the measured text width, at half the text
        // size vertically. It blends three colors at stops 0, 0.5 and 1, and CLAMP extends the
        // edge colors past the text.
        val gradient = LinearGradient(
          0f,
          customLabel.textSize / 2,
          customLabel.paint.measureText(customLabel.text.toString()),
          customLabel.textSize / 2,
          intArrayOf(getColor(R.color.coming_label_first_color), getColor(R.color.coming_label_second_color), getColor(R.color.coming_label_third_color)),
          floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP)
        customLabel.paint.shader = gradient
      }

      is BaseMegaHolder -> holder.bind(visibleItems[position])

      is ComingMegaHolder -> {
        val rewarableItem: RewardDto = item
        val imageUrl = rewarableItem.imageUrl
        val imageView = holder.imageView

        when {
          imageUrl.isNullOrEmpty() -> imageView.hide()
          else -> {
            imageView.show()
            ImageLoader.loadImage(HealthApplication.instance(), rewarableItem.imageUrl, holder.imageView)
          }
        }

        val rewardName = rewarableItem.name
        holder.titleView.text = rewardName
        val points = rewarableItem.points
        val pointsText = points.formatGrouped()
        holder.pointsView.text = pointsText
        val binding = holder.binding
        binding.currencyIcon.setImageResource(R.drawable.ic_star)
        rewarableItem.releasedOn?.let {
          val timeCalendar = Calendar.getInstance()
          timeCalendar.time = it
          // Each part of the release time is formatted separately in the current locale: "h aa"
          // gives the hour with its AM/PM marker, "MMM" the short month, "dd" the two-digit day
          // and "yyyy" the year. The visible text uses "MMM dd, h aa", while the content
          // description puts day, month and year in that order.
          val time = SimpleDateFormat("h aa", LocaleUtils.currentLocale()).format(timeCalendar.time)
          val monthCalendar = Calendar.getInstance()
          monthCalendar.time = it
          val month = SimpleDateFormat("MMM", LocaleUtils.currentLocale()).format(monthCalendar.time)
          val dayCalendar = Calendar.getInstance()
          dayCalendar.time = it
          val day = SimpleDateFormat("dd", LocaleUtils.currentLocale()).format(dayCalendar.time)
          val year = SimpleDateFormat("yyyy", LocaleUtils.currentLocale()).format(it)
          val dateCalendar = Calendar.getInstance()
          dateCalendar.time = it
          holder.dayView.text = SimpleDateFormat("MMM dd, h aa", LocaleUtils.currentLocale()).format(dateCalendar.time)
          val text = getStringFormatted(R.string.coming_mega_reward_content_description, rewardName, "$day $month $year", time, points)
          binding.root.contentDescription = text
        }
      }
    }
  }

  // View types: 0 shimmer, 1 reward, 2 disabled reward, 3 coming label, 4 reveals soon,
  // 5 mega reward with image, 6 mega reward with video, 7 coming mega reward, 8 redeemed reward
  override fun getItemViewType(it: Int): Int {
    // The order of the checks matters. The redeemed-list checks come first, so every redeemed row
    // is 8 unless it is shimmering. isShimmering, isLabel and isReveals are checked before the
    // type tests, so the label and reveals entries, created with type 3, are not taken for mega
    // rewards.
    val item = visibleItems[it]
    val rewardType = item.type
    val hasEnoughPoints = userPoints >= item.points

    return when {
      isRedeemedList && item.isShimmering -> 0
      isRedeemedList -> 8
      item.isShimmering -> 0
      item.isLabel -> 3
      item.isReveals -> 4
      // A released mega reward (type 3) gets 6 whenever videoUrl is non-null, even if it is empty,
      // and 5 otherwise.
      rewardType == 3 && item.released -> {
        if (item.videoUrl != null) {
          6 // Video is available and player can be created
        } else {
          5 // No video available and player can NOT be created
        }
      }

      rewardType == 3 && !item.released -> 7
      // Example: with 300 user points, a 500-point item gets 2, and a 200-point item gets 1 unless
      // it is disabled.
      item.isDisabled || !hasEnoughPoints -> 2
      else -> 1
    }
  }

  // View types 1 and 2, like any unlisted value, fall through to the default reward layout.
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val shimmerInflater = LayoutInflater.from(parent.context)
    val largeInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      0 -> {
        val view = shimmerInflater.inflate(R.layout.item_reward_shimmer, parent, false)
        ShimmerHolder(ShimmerCardBinding.bind(view))
      }

      3 -> {
        val view = largeInflater.inflate(R.layout.mega_coming_up_label, parent, false)
        ComingLabelHolder(ScratchCardItemBinding.bind(view))
      }

      4 -> {
        val view = largeInflater.inflate(R.layout.mega_reveals_soon_reward, parent, false)
        RevealsSoonHolder(view)
      }

      5 -> {
        val binding = MegaBinding.inflate(largeInflater, parent)
        MegaRewardHolder(binding)
      }

      6 -> {
        val binding = MegaBinding.inflate(largeInflater, parent)
        YouTubeMegaHolder(binding)
      }

      7 -> {
        val view = largeInflater.inflate(R.layout.mega_coming_reward, parent, false)
        ComingMegaHolder(CardBinding.bind(view))
      }

      8 -> {
        val view = largeInflater.inflate(R.layout.redeemed_item_layout, parent, false)
        RedeemedHolder(ActivityButtonBinding.bind(view))
      }

      else -> {
        val view = shimmerInflater.inflate(R.layout.item_reward_new, parent, false)
        RewardHolder(TimerCardBinding.bind(view))
      }
    }
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    super.onViewAttachedToWindow(holder)
    // The casts are redone on every attach; each listener stays null when redeemedRewardListener
    // does not implement that interface.
    redeemListener = redeemedRewardListener as? RewardListener.RewardClaimListener
    secondaryListener = redeemedRewardListener as? RewardListener.RewardDetailListener
  }

  fun releasePlayers() {
    // Each player is released and then the list is emptied, so the next call does not release the
    // same views again.
    playerViews.forEach { it.release() }
    playerViews.clear()
  }

  // allItems is always replaced. Filter 3 switches to mega mode with headers through showItems.
  // Otherwise the regular list drops types 2 and 5, the redeemed list keeps everything, and both
  // paths leave mega mode.
  fun updateItems(newItems: List<RewardDto>, filters: List<Int>) {
    allItems = newItems
    if (filters.contains(3)) {
      val megaItems = allItems.filterTo(ArrayList()) { item ->
        item.type == 3
      }
      showItems(megaItems, true)
    } else {
      when {
        !isRedeemedList -> {
          val items = allItems.filter { item ->
            item.type != 2 && item.type != 5
          }
          releasePlayers()
          visibleItems = items
          isFiltered = false
          notifyDataSetChanged()
        }

        else -> {
          val items = allItems
          releasePlayers()
          visibleItems = items
          isFiltered = false
          notifyDataSetChanged()
        }
      }
    }
  }

  // Both lists are reset because visibleItems may hold entries that are not in allItems; the full
  // rebind then makes every row show button text instead of progress.
  fun clearSelection() {
    allItems.forEach { reward ->
      reward.isLoading = false
    }

    visibleItems.forEach { reward ->
      reward.isLoading = false
    }
    notifyDataSetChanged()
  }

  // Outside mega mode, matching names are kept for types other than 2 and 5, or for every type in
  // the redeemed list. In mega mode only type 3 matches stay. handleNoItemSearch gets the empty
  // result before any header entries are added.
  fun filterItems(searchString: String) {
    val filterable = allItems.filterTo(ArrayList()) {
      val name = when {
        it.isEntertainerReward -> getStringFormatted(R.string.entertainer_reward_name, it.name, it.storeName)
        else -> it.name
      }

      name.matchesSearch(searchString) && ((it.type != 2 && it.type != 5) || isRedeemedList) && (!isFiltered || it.type == 3)
    }
    handleNoItemSearch(filterable.isEmpty())
    val isBlankSearch = searchString.isBlank()
    when {
      // In mega mode the result goes through showItems again, which sorts it and adds the label
      // and reveals entries only when the search is blank.
      isFiltered -> showItems(filterable, isBlankSearch)
      else -> {
        releasePlayers()
        visibleItems = filterable
        isFiltered = false
        notifyDataSetChanged()
      }
    }
  }

  fun showItems(searchableItems: ArrayList<RewardDto>, showHeader: Boolean) {
    releasePlayers()
    // Sorts with two comparators in turn. sortedWith is stable, so the second comparator sets the
    // final order, and the first only orders items the second treats as equal.
    val urgentItems = searchableItems
      .sortedWith(RewardByReleasedComparator())
      .sortedWith(RewardByReleasedOnComparator())

    visibleItems = if (showHeader) {
      val mutableList: MutableList<RewardDto> = urgentItems.toMutableList()
      // Example: a sorted list [R1, R2, U1] with one unreleased item gives firstIndex 2 and
      // becomes [R1, R2, label, U1, reveals]. If every item is released, the label goes after the
      // last one. An empty list gets only the reveals entry.
      val firstIndex = mutableList.indexOfFirst { !it.released }
      val lastIndex = mutableList.indexOfLast { it.released }
      // Coming label goes between released and unreleased mega rewards
      when {
        firstIndex != -1 -> mutableList.add(firstIndex, RewardDto(type = 3, isLabel = true))
        lastIndex != -1 -> mutableList.add(lastIndex + 1, RewardDto(type = 3, isLabel = true))
      }

      mutableList.add(mutableList.size, RewardDto(type = 3, isReveals = true))
      mutableList
    } else {
      urgentItems
    }

    // Set even when showHeader is false. Later searches stay in mega mode until updateItems takes
    // its non-mega path, because only that path sets isFiltered to false.
    isFiltered = true
    notifyDataSetChanged()
  }
}
