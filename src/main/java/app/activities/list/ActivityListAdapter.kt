/*
 * Shows a mixed list of event cards, podcast player cards, a loading row and shimmer placeholders,
 * and picks the card layout from the subclass of each item. Screens replace the whole list through
 * submitItems or showShimmer. They change single items in place through setEventSelected,
 * setPodcastPlaying and setPodcastProgress, which find a DTO by id, mutate it and then notify the
 * RecyclerView. onCreateViewHolder builds a binding by looking up each child view of the inflated
 * layout, onBindViewHolder fills it from the item at that position, and onViewRecycled stops a
 * podcast card's wave updates. Card actions go to the listener given at construction, mostly
 * through consumer objects that receive this adapter and the holder. selectedPosition decides
 * which podcast card has a live seek bar.
 */
package app.activities.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.R
import com.quavelio.ui.components.ActivityIndicatorButton
import com.quavelio.ui.components.audiowave.PodcastAudioWave
import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxbinding4.view.clicks
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ui.binding.ItemLoadingBinding
import app.ui.binding.RewardUnitBinding
import com.quavelio.databinding.PodcastCardBinding as PodcastPlayerBinding
import com.quavelio.databinding.ActivityItemLayoutBinding as AnimatedCardBinding
import com.quavelio.databinding.ActivityCardShimmerBinding as ScratchCardItemBinding
import app.dto.EventDto
import app.dto.PodcastDto
import app.util.ViewUtils
import app.util.formatGrouped
import app.bottle2.ImageLoader
import app.bottle2.DispatchClickListener
import app.activities.list.ItemActionConsumer
import app.bottle2.formatDate
import app.bottle2.formatDateWithPattern
import app.resource.getColor
import app.resource.getQuantityStringFormatted
import app.resource.getString
import app.resource.getStringFormatted
import app.activities.list.SelectionToggleConsumer
import app.activities.list.EventActionClickListener as LocationActionConsumer
import sustainability.QrCodeType
import app.activities.ActivitiesListItems
import listing.ActivitiesListener as ActivityItemListener
import app.activities.list.FilterApplyConsumer as InfoClickConsumer
import app.activities.list.SelectionToggleConsumer as LikeClickConsumer
import app.activities.list.SeekBarProgressListener as PodcastSeekBarListener

/**
 * Item DTOs are mutated in place by the update methods, so each of those methods ends with a
 * notify call to make the change visible; context is only used here to load images during binding.
 */
class ActivityListAdapter(val context: Context, val activityItemListener: ActivityItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in getItemViewType and onBindViewHolder, so its order is the displayed
     * order; showShimmer and submitItems replace it wholesale.
     */
    var items = ArrayList<ActivitiesListItems>()
    /**
     * Returns the constructor's activityItemListener, so both names refer to the same object.
     */
    val listener: ActivityItemListener get() = activityItemListener
    var loading: Boolean = false
    /**
     * Adapter position of the podcast card whose seek bar is enabled and listens for changes;
     * NO_POSITION (-1) never equals a real position, so no card is live.
     */
    var selectedPosition = RecyclerView.NO_POSITION


    override fun getItemCount() = items.size

    /**
     * The codes must match the branches of onCreateViewHolder: 3 podcast, 1 loading, 2 shimmer,
     * and 0 for anything else. onBindViewHolder casts every type-0 item to EventListItem, so only
     * events may fall to the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ActivitiesListItems.PodcastListItem -> 3
            is ActivitiesListItems.LoadingListItem -> 1
            is ActivitiesListItems.ShimmerListItem -> 2
            else -> 0
        }

    }

    /**
     * Ignores loading and shimmer rows. For example, three shimmer placeholders give 0, and
     * [Event, Podcast, Loading] gives 2.
     */
    fun countPodcastAndEvents(): Int {
        return items.filter { it is ActivitiesListItems.PodcastListItem || it is ActivitiesListItems.EventListItem }.size
    }

    /**
     * Three entries of the same ShimmerListItem object map to type 2, so the list shows three
     * placeholder cards until submitItems replaces them.
     */
    fun showShimmer() {
        loading = false
        items = arrayListOf(
            ActivitiesListItems.ShimmerListItem,
            ActivitiesListItems.ShimmerListItem,
            ActivitiesListItems.ShimmerListItem
        )
        notifyDataSetChanged()
    }

    /**
     * The safe cast skips non-event rows. isLoading is what bindItemView reads to show progress on
     * the action button, so clearing it and redrawing every row turns all spinners back into text.
     */
    fun clearEventSelection() {
        items.forEach { (it as? ActivitiesListItems.EventListItem)?.event?.isLoading = false }
        notifyDataSetChanged()
    }

    /**
     * Only the first event with a matching id changes; when nothing matches, the list and the
     * views are left alone. The whole list is redrawn rather than the one row.
     */
    fun setEventSelected(itemId: String, newState: Boolean) {
        val itemIndex = items.indexOfFirst { (it as? ActivitiesListItems.EventListItem)?.event?.id == itemId }
        if (itemIndex != -1) {
            (items[itemIndex] as ActivitiesListItems.EventListItem).event.isLoading = newState
            notifyDataSetChanged()
        }
    }

    /**
     * Matches by podcastId and touches only that row. The non-empty Unit payload lets the default
     * item animator rebind the same holder instead of cross-fading. Only the two-argument
     * onBindViewHolder is overridden, so the whole card is still rebound.
     */
    fun setPodcastPlaying(podcastDto: PodcastDto, newState: Boolean) {
        val itemIndex = items.indexOfFirst { (it as? ActivitiesListItems.PodcastListItem)?.podcast?.podcastId == podcastDto.podcastId }
        if (itemIndex != -1) {
            (items[itemIndex] as ActivitiesListItems.PodcastListItem).podcast.isPlaying = newState
            notifyItemChanged(itemIndex, Unit)
        }
    }

    /**
     * watchedSeconds is in seconds and feeds the remaining-time label, the seek bar and the wave
     * on the next bind of that single row.
     */
    fun setPodcastProgress(podcastDto: PodcastDto, newProgress: Double) {
        val itemIndex = items.indexOfFirst { (it as? ActivitiesListItems.PodcastListItem)?.podcast?.podcastId == podcastDto.podcastId }
        if (itemIndex != -1) {
            (items[itemIndex] as ActivitiesListItems.PodcastListItem).podcast.watchedSeconds = newProgress
            notifyItemChanged(itemIndex, Unit)
        }
    }

    /**
     * The old list is emptied before the field is pointed at a fresh copy, so anyone still holding
     * the previous items reference sees it empty. For a List argument toMutableList returns an
     * ArrayList, and the cast relies on that.
     */
    fun submitItems(items: List<ActivitiesListItems>) {
        this.loading = false
        this.items.clear()
        this.items = items.toMutableList() as ArrayList<ActivitiesListItems>
        notifyDataSetChanged()
    }

    /**
     * Layouts are inflated against the parent for layout params but not attached to it, as
     * RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each card's views are resolved by id; the id of the first missing one is reported
        return when (viewType) {
            1 -> {
                // The loading row needs no child views; its root alone becomes the holder's view.
                val loadingLayout = ItemLoadingBinding.bind(inflater.inflate(R.layout.item_loading, parent, false)).root as RelativeLayout
                LoadingViewHolder(loadingLayout)
            }
            2 -> {
                val view = inflater.inflate(R.layout.activity_card_shimmer, parent, false)
                // The placeholder layout needs only this child; if it is absent, the resource name
                // of the id goes into the exception.
                val shimmerFrameLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerFrameLayout)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shimmerFrameLayout))
                val binding = ScratchCardItemBinding(0, shimmerFrameLayout, view as LinearLayout)
                ShimmerViewHolder(binding)
            }
            3 -> {
                val view = inflater.inflate(R.layout.podcast_card, parent, false)
                // missingId always holds the id being looked up. When a lookup returns null,
                // return@run leaves the block with that id still stored, and the throw after the
                // block names it. Lookups whose result is not kept only check that the view
                // exists.
                var missingId = R.id.btnClaimPoints
                run {
                    val btnClaimPoints = ViewBindings.findChildViewById<ActivityIndicatorButton>(view, missingId) ?: return@run
                    missingId = R.id.clHeader
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.clPoints
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.cvPodcastImage
                    ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
                    missingId = R.id.fakeSeekbar
                    val fakeSeekbar = ViewBindings.findChildViewById<PodcastAudioWave>(view, missingId) ?: return@run
                    missingId = R.id.ibAction
                    val ibAction = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
                    missingId = R.id.ivCompletedBadge
                    val ivCompletedBadge = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.ivPodcast
                    val ivPodcast = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.ivUnitIcon
                    val ivUnitIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.playerGroup
                    val playerGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
                    missingId = R.id.seekbar
                    val seekbar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, missingId) ?: return@run
                    missingId = R.id.tvDuration
                    val tvDuration = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tvPodcastDescription
                    val tvPodcastDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvPodcastTitle
                    val tvPodcastTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tvReward
                    val tvReward = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    val binding = PodcastPlayerBinding(
                        view as ConstraintLayout, btnClaimPoints, fakeSeekbar, ibAction, ivCompletedBadge, ivPodcast,
                        ivUnitIcon, playerGroup, seekbar, tvDuration, tvPodcastDescription, tvPodcastTitle, tvReward
                    )
                    // This return leaves onCreateViewHolder itself, not just the run block, so the
                    // throw below runs only after a failed lookup.
                    return PodcastViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = inflater.inflate(R.layout.activity_card, parent, false)
                // Same lookup pattern as the podcast card: each step first stores the id it is
                // about to look up, so a failure reports exactly that view.
                var missingId = R.id.btnAction
                run {
                    val btnAction = ViewBindings.findChildViewById<ActivityIndicatorButton>(view, missingId) ?: return@run
                    missingId = R.id.btnInfo
                    val btnInfo = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
                    missingId = R.id.clHeader
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.clInfo
                    ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.clLikes
                    val clLikes = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
                    missingId = R.id.columnOneMax
                    ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
                    missingId = R.id.cvEventImage
                    ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
                    missingId = R.id.ivActivityIcon
                    val ivActivityIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.ivAdmittedBadge
                    val ivAdmittedBadge = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = R.id.ivEvent
                    val ivEvent = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                    missingId = R.id.lavLike
                    val lavLike = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
                    missingId = R.id.llButtons
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                    missingId = R.id.llDate
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                    missingId = R.id.llTime
                    ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                    missingId = R.id.targetPoints
                    val targetPointsView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
                    // targetPoints is an included layout with its own binding, whose tvReward and
                    // ivUnitIcon are styled in bindItemView.
                    val targetPoints = RewardUnitBinding.bind(targetPointsView)
                    missingId = R.id.tvActivityDescription
                    val tvActivityDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvActivityTitle
                    val tvActivityTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = R.id.tvDate
                    val tvDate = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvDateTitle
                    val tvDateTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvLikes
                    val tvLikes = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvShare
                    val tvShare = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvTime
                    val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    missingId = R.id.tvTimeTitle
                    val tvTimeTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
                    val binding = AnimatedCardBinding(
                        view as ConstraintLayout, btnAction, btnInfo, clLikes, ivActivityIcon, ivAdmittedBadge, ivEvent,
                        lavLike, targetPoints, tvActivityDescription, tvActivityTitle, tvDate, tvDateTitle, tvLikes,
                        tvShare, tvTime, tvTimeTitle
                    )
                    return EventViewHolder(binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only podcast cards run a repeating wave update. Without this reset, a reused holder
        // would keep animating and drawing the previous podcast's progress.
        if (holder is PodcastViewHolder) {
            // 1. Stop the math loop immediately
            holder.binding.fakeSeekbar.removeCallbacks(holder.binding.fakeSeekbar.updateRunnable)
            // 2. Clear the visual drawing
            holder.binding.fakeSeekbar.level = 0
            holder.binding.fakeSeekbar.targetLevel = 0
            holder.binding.fakeSeekbar.progressDrawable.setLevel(0)
        }
    }

    /**
     * The position is read straight from items, and the cast in each branch relies on
     * getItemViewType having chosen the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is PodcastViewHolder -> {
                val item = (items[position] as ActivitiesListItems.PodcastListItem).podcast
                val binding: PodcastPlayerBinding = holder.binding

                ImageLoader.loadImage(context, item.bannerImage, binding.ivPodcast, imageViewTransform = ImageMatrixFitter(holder))

                binding.tvPodcastTitle.text = item.title
                ViewUtils.setDescription(binding.tvPodcastTitle, item.title)
                binding.tvPodcastDescription.text = item.description
                ViewUtils.setDescription(binding.tvPodcastDescription, item.description)
                // The reward is formatted once per use with grouping, and the same text is set as
                // its description.
                binding.tvReward.text = item.value.formatGrouped()
                ViewUtils.setDescription(binding.tvReward, item.value.formatGrouped())

                val totalSeconds = item.durationInSeconds
                val currentSeconds = item.watchedSeconds

                // toLong truncates the Double difference toward zero. Example: total 4530.0,
                // watched 0.0 gives 4530 s; 4530/3600 = 1 hour, (4530%3600)/60 = 930/60 = 15
                // minutes and 4530%60 = 30 seconds, so the hours pattern is used.
                val remainingSeconds = (totalSeconds - currentSeconds).toLong()
                val hours = remainingSeconds / 3600
                val minutes = (remainingSeconds % 3600) / 60
                val seconds = remainingSeconds % 60
                val formattedTime = if (hours > 0) {
                    // Format with Hours: 01:15:30
                    String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    // Format without Hours: 15:30
                    String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                }
                binding.tvDuration.text = formattedTime

                // The seek bar works in whole seconds, and toInt truncates; for example, 92.7
                // watched seconds shows as 92.
                binding.seekbar.max = totalSeconds.toInt()
                binding.seekbar.progress = currentSeconds.toInt()

                // An unplayed, claimed podcast gets the same wave reset as in onViewRecycled.
                // Otherwise the wave receives the watched fraction, for example 450 of 900 seconds
                // gives 0.5.
                if (currentSeconds == 0.0 && item.isClaimed) {
                    // 1. Stop the math loop immediately
                    binding.fakeSeekbar.removeCallbacks(binding.fakeSeekbar.updateRunnable)
                    // 2. Clear the visual drawing
                    binding.fakeSeekbar.level = 0
                    binding.fakeSeekbar.targetLevel = 0
                    binding.fakeSeekbar.progressDrawable.setLevel(0)
                } else {
                    binding.fakeSeekbar.setProgress(currentSeconds.toFloat() / totalSeconds.toFloat())
                }

                // isPlaying is what setPodcastPlaying toggles, so that call flips this icon on the
                // rebind.
                binding.ibAction.setImageResource(if (item.isPlaying) R.drawable.ic_exo_icon_pause else R.drawable.ic_exo_icon_play)

                // Show the completed badge once the reward has been claimed
                binding.ivCompletedBadge.isVisible = item.isClaimed
                // A claimed reward fades the unit icon to half opacity.
                binding.ivUnitIcon.alpha = if (item.isClaimed) 0.5f else 1f

                // Disable the reward text once the reward has been claimed
                binding.tvReward.isEnabled = !item.isClaimed

                // The player is hidden only for a finished, unclaimed podcast; the claim button takes its place
                binding.playerGroup.isVisible = item.isClaimed || !(currentSeconds != 0.0 && currentSeconds >= (totalSeconds - 0.0))
                // The claim button is always the inverse of the player. Example: total 600,
                // watched 600, unclaimed gives a hidden player and a visible claim button; once
                // claimed, the player shows again and the button hides.
                binding.btnClaimPoints.isVisible = !binding.playerGroup.isVisible
                // Compares with bindingAdapterPosition, so only the card at selectedPosition
                // accepts drags.
                binding.seekbar.isEnabled = selectedPosition == holder.bindingAdapterPosition

                // Listeners are set again on each bind so they capture this bind's item rather
                // than one from an earlier use of the holder. The claim button passes true as the
                // extra argument.
                binding.ibAction.setOnClickListener { activityItemListener.onPodcastAction(this@ActivityListAdapter, holder, item) }
                binding.btnClaimPoints.setOnClickListener { activityItemListener.onPodcastAction(this@ActivityListAdapter, holder, item, true) }

                // Only the selected card gets a change listener. Every other card snaps its
                // progress back to watchedSeconds and drops any listener left from an earlier
                // bind, so a reused holder reports no drags for another item.
                if (selectedPosition == position) {
                    binding.seekbar.setOnSeekBarChangeListener(PodcastSeekBarListener(item, item.isClaimed, this@ActivityListAdapter, holder))
                } else {
                    binding.seekbar.progress = item.watchedSeconds.toInt()
                    binding.seekbar.setOnSeekBarChangeListener(null)
                }
            }
            is ShimmerViewHolder -> {
                (holder.binding.shimmerFrameLayout as ShimmerFrameLayout).startShimmer()
            }
            is EventViewHolder -> {
                // Event binding lives in the holder so its helpers can reach the holder's own
                // binding and bindLikes.
                holder.bindItemView((items[position] as ActivitiesListItems.EventListItem).event)
            }
        }
    }

    /**
     * Inner, so it can load images with the adapter's context and pass the adapter to the click
     * consumers.
     */
    inner class EventViewHolder(val binding: AnimatedCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The Disposable returned by each subscribe call below is not kept, which is what the
         * suppression covers.
         */
        @SuppressLint("CheckResult")
        fun bindItemView(item: EventDto) {
            // Only the icon load gets a transform, which receives this holder; the banner loads
            // plainly.
            ImageLoader.loadImage(context, item.imagePath, binding.ivActivityIcon, imageViewTransform = ActivityIconBinder(this))
            ImageLoader.loadImage(context, item.bannerImage, binding.ivEvent)
            binding.tvActivityTitle.text = item.title
            ViewUtils.setDescription(binding.tvActivityTitle, item.title)
            binding.tvActivityDescription.text = item.shortDesc
            ViewUtils.setDescription(binding.tvActivityDescription, item.shortDesc)
            val points = item.value.formatGrouped()
            binding.targetPoints.tvReward.text = points
            ViewUtils.setDescription(binding.targetPoints.tvReward, points)
            // The date pattern comes from a string resource, while the time uses a fixed pattern.
            // The same time string is reused in the card's content description below.
            val datePattern = R.string.activities_start_date.getString()
            val date = item.startDate.formatDate(datePattern)
            binding.tvDate.text = date
            ViewUtils.setDescription(binding.tvDate, date)
            val time = item.startDate.formatDate("hh:mm aa")
            binding.tvTime.text = time
            ViewUtils.setDescription(binding.tvTime, time)

            // Info clicks go to a consumer that receives the item, this holder and the adapter.
            ViewUtils.clicks(binding.btnInfo).subscribe(InfoClickConsumer(item, this, this@ActivityListAdapter))
            // Passing true sets the liked state and colour straight away, so a liked event shows
            // as liked as soon as it binds.
            bindLikes(item, true)
            // The like animation is reset on every bind and jumped to its end (1) or start (0)
            // frame without playing, so the like state appears with no animation.
            binding.lavLike.setAnimation(R.raw.like_animation)
            binding.lavLike.setMinAndMaxProgress(0f, 1f)
            binding.lavLike.progress = if (item.isLiked) 1f else 0f
            // Old listeners are removed before adding a new one; otherwise a reused holder would
            // stack listeners from earlier items.
            binding.lavLike.removeAllAnimatorListeners()
            binding.lavLike.addAnimatorListener(ProgressAnimatorListener(item, this))

            // throttleFirst lets through only the first click in each 500 ms window; for example,
            // a double tap 300 ms apart toggles the like once.
            binding.clLikes.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(LikeClickConsumer(item, this, this@ActivityListAdapter))
            ViewUtils.clicks(binding.tvShare).subscribe(ShareClickConsumer(this@ActivityListAdapter, item))

            // Button rules traced by case: an admin sees the admit button; an admitted non-admin
            // gets a hidden, disabled button; anyone not admitted and not registered gets the
            // register button, which overrides the admin text; a registered non-admin gets the
            // text for the admission method. If the method matches none of the three, the text and
            // listener stay as set earlier, but the button is still enabled and shown.
            with(binding.btnAction) {
                // isLoading is set by setEventSelected and cleared by clearEventSelection, and it
                // switches the button between its progress indicator and its text.
                if (item.isLoading) showProgress() else showText()
                if (item.admin) {
                    setButtonText(R.string.admit_people.getString())
                    contentDescription = R.string.admit_people_description.getString()
                    setOnActivityIndicatorClickListener(DispatchClickListener(this@ActivityListAdapter, 3, item))
                    isEnabled = true
                    ViewUtils.show(this)
                }
                // An admitted event is styled like a claimed podcast: the badge shows, the reward
                // text is disabled and the unit icon is faded to half opacity.
                if (item.hasBeenAdmittedTo) {
                    ViewUtils.show(this@EventViewHolder.binding.ivAdmittedBadge)
                    this@EventViewHolder.binding.targetPoints.tvReward.isEnabled = false
                    this@EventViewHolder.binding.targetPoints.ivUnitIcon.alpha = 0.5f
                    if (!item.admin) {
                        isEnabled = false
                        ViewUtils.hide(this)
                    }
                } else {
                    ViewUtils.hide(this@EventViewHolder.binding.ivAdmittedBadge)
                    this@EventViewHolder.binding.targetPoints.tvReward.isEnabled = true
                    this@EventViewHolder.binding.targetPoints.ivUnitIcon.alpha = 1f
                    // Register text and listener replace any admin setup made above, because this
                    // branch runs after it.
                    if (!item.hasBeenRegisteredTo) {
                        setButtonText(R.string.register_now.getString())
                        setButtonContentDescription(R.string.register_now_description.getString())
                        setOnActivityIndicatorClickListener(RegisterClickListener(this, this@ActivityListAdapter, item))
                        isEnabled = true
                        ViewUtils.show(this)
                    } else {
                        if (!item.admin) {
                            when (item.admissionMethod) {
                                QrCodeType.UserQrCode.value -> {
                                    setButtonText(R.string.show_qr.getString())
                                    setButtonContentDescription(R.string.show_qr_description.getString())
                                    // All three admission methods use the same listener type with
                                    // the same arguments; only the text and the description
                                    // differ.
                                    setOnActivityIndicatorClickListener(LocationActionConsumer(this@ActivityListAdapter, 2, item))
                                }
                                QrCodeType.EventQrCode.value -> {
                                    setButtonText(R.string.scan_qr_code.getString())
                                    setButtonContentDescription(R.string.scan_qr_code_description.getString())
                                    setOnActivityIndicatorClickListener(LocationActionConsumer(this@ActivityListAdapter, 2, item))
                                }
                                QrCodeType.Location.value -> {
                                    setButtonText(R.string.check_in.getString())
                                    setButtonContentDescription(R.string.check_in_description.getString())
                                    setOnActivityIndicatorClickListener(LocationActionConsumer(this@ActivityListAdapter, 2, item))
                                }
                            }
                            isEnabled = true
                            ViewUtils.show(this)
                        }
                    }
                }
            }

            // Built so that a screen reader announces the card as one sentence. A null shortDesc
            // becomes an empty string, and the points phrase uses a plural chosen by item.value
            // with the grouped number.
            val contentDesc: String =
                R.string.activity_card_description.getStringFormatted(
                    item.title,
                    item.shortDesc ?: "",
                    item.startDate.formatDateWithPattern("dd MMM, yyyy"),
                    time,
                    R.plurals.number_points.getQuantityStringFormatted(item.value, item.value.formatGrouped())
                )
            binding.root.contentDescription = contentDesc

            // Text sizes can only be compared once the card has been measured. If it is not laid
            // out yet or a layout is pending, the work moves to a layout change listener that
            // receives this holder.
            if (!binding.root.isLaidOut || binding.root.isLayoutRequested) {
                binding.root.addOnLayoutChangeListener(AutoSizeTextListener(this))
            } else {
                // Titles share the smaller of their sizes, and so do the date, time and reward values
                val titleTextSize = Collections.min(listOf(binding.tvDateTitle.textSize, binding.tvTimeTitle.textSize))
                // Each view gets a single preset size in pixels, so auto-sizing locks it to that
                // value. For example, 14.0 px and 12.5 px give a minimum of 12.5, which toInt
                // turns into 12.
                binding.tvDateTitle.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(titleTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
                binding.tvTimeTitle.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(titleTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
                // The date, time and reward values are compared together, and all three are set to
                // the smallest.
                val valueTextSize = Collections.min(
                    listOf(binding.tvDate.textSize, binding.tvTime.textSize, binding.targetPoints.tvReward.textSize)
                )
                binding.tvDate.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(valueTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
                binding.tvTime.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(valueTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
                binding.targetPoints.tvReward.setAutoSizeTextTypeUniformWithPresetSizes(
                    intArrayOf(valueTextSize.toInt()),
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }

        /**
         * The label depends on the count: 0 gives the like action text, 1 gives the one-like text,
         * and a larger count is formatted by formatGrouped, followed by a space and the likes
         * word. When liked and shouldAnimate is true, the animation jumps to its end frame and the
         * liked colour is set. When liked and false, neither changes. When not liked, the text
         * gets the color_white_transparent_75 colour.
         */
        fun bindLikes(item: EventDto, shouldAnimate: Boolean) {
            with(binding) {
                when (item.likes) {
                    0 -> tvLikes.text = R.string.action_like.getString()
                    1 -> tvLikes.text = R.string.action_one_like.getString()
                    else -> tvLikes.text = "${item.likes.formatGrouped()} ${R.string.action_likes.getString()}"
                }
                if (item.isLiked) {
                    if (shouldAnimate) {
                        lavLike.progress = 1f
                        tvLikes.setTextColor(R.color.activity_liked_text_color.getColor())
                    }
                } else {
                    tvLikes.setTextColor(R.color.color_white_transparent_75.getColor())
                }
            }
        }
    }

    /**
     * Holds only the binding; every podcast view is filled in onBindViewHolder.
     */
    inner class PodcastViewHolder(val binding: PodcastPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The shimmer binding's root is cast to LinearLayout, matching the view passed when the
     * binding was built.
     */
    inner class ShimmerViewHolder(val binding: ScratchCardItemBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
    /**
     * The loading row keeps no binding, because nothing in it is filled in.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
