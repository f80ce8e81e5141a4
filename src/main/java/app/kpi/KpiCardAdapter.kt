/*
 * Shows a staggered grid of KPI cards built from a list of KpiDto. Each item's KPI type picks one
 * of three layouts: a circular-progress card, a wave-fill card or a Compose activities card. Each
 * bind fills texts, progress and an accessibility announcement from the card's goal frequency and
 * from out-of mode. Booster state links the cards: anyBoosted decides whether timer slots are
 * shown, reserved or removed, and topMargin collects the tallest boosted timer height for the
 * activities card. A card plays its booster animation when its animateBooster flag is set and it
 * is rebound; animateNextKpi moves that flag along pendingIndexes until the queue is empty and the
 * listener hears onAllBoostersFinished.
 */
package app.kpi

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.airbnb.lottie.LottieAnimationView
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto
import com.quavelio.ui.components.surroundCardView.SurroundCardView
import com.quavelio.ui.components.timerCardView.TimerCardView
import app.animation.AnimationCallback
import app.domain.GoalPeriod
import app.domain.KpiType
import app.rx.LifecycleSubscriber
import app.logging.Logger
import app.resource.getColor
import app.resource.getString
import app.resource.getStringFormatted
import app.ui.binding.ComposeBinding
import app.ui.binding.RewardUnitBinding
import app.ui.binding.TimerCardBinding
import app.ui.binding.TimerBinding
import app.util.attachDisposable
import app.util.formatDecimal
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.setAccessibleText
import app.util.ViewUtils.show
import me.itangqi.waveloadingview.WaveLoadingView
import java.util.LinkedList

/**
 * listener receives card-click and booster events. outOfMode switches every bound card to out-of
 * captions, with target points and the ultimate goal hidden.
 */
class KpiCardAdapter constructor(
    val listener: KpiCardListener,
    val outOfMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Queue of adapter positions still waiting for their booster animation. animateNextKpi pops
     * from the front, so entries play in the order they were added. setKpis does not adjust or
     * clear these positions when it replaces the list.
     */
    val pendingIndexes = LinkedList<Int>()
    /**
     * Backing list. setKpis replaces it with a new list, while animateNextKpi, animateBooster and
     * SlideDownEndListener change its entries or their flags in place.
     */
    var kpis: ArrayList<KpiDto> = ArrayList()
    /**
     * True when at least one card in kpis is boosted; setKpis and the end of each timer slide-down
     * recompute it. For every card it decides whether the timer slot is shown, kept invisible or
     * removed, and whether the activities card gets topMargin.
     */
    var anyBoosted: Boolean = false
    /**
     * Tallest measured height of a boosted card's timer. The binds in this class only raise it,
     * and the activities card uses it as its top margin while anyBoosted holds.
     */
    var topMargin: Int = 0

    /** [isDetail] (a past day's cards, not today's dashboard) is [outOfMode]; [marker] only tells this constructor apart. */
    constructor(listener: KpiCardListener, isDetail: Boolean, @Suppress("UNUSED_PARAMETER") marker: Unit = Unit) : this(listener, outOfMode = isDetail)

    /** The dashboard's name for [setKpis]. */
    fun submitKpis(kpis: List<KpiDto>) = setKpis(kpis)

    /**
     * The list itself is copied, but the KpiDto objects are shared, so flag writes such as
     * animateBooster land in the caller's objects too. All items are rebound because anyBoosted
     * changes every card's layout.
     */
    fun setKpis(kpis: List<KpiDto>) {
        this.kpis = ArrayList(kpis)
        this.anyBoosted = kpis.any { it.isBoosted }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = kpis.size

    /**
     * Types 2 to 5 share the water branch in onBindViewHolder. In onCreateViewHolder, every type except
     * 1 and 6 inflates the water layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: a water KPI gives 5, and a type not listed here, such as calories, falls to 4;
        // setupCommonWaterKpi binds both.
        return when (kpis[position].name) {
            KpiType.steps -> 1
            KpiType.sleep -> 2
            KpiType.training -> 3
            KpiType.water -> 5
            KpiType.activities -> 6
            else -> 4
        }
    }

    /**
     * Events the cards send to the screen that owns the adapter. onRefreshRequested,
     * onBoosterStart, onAllBoostersFinished and onCardClicked have no default and must be
     * implemented; reload forwards to onRefreshRequested unless overridden.
     */
    interface KpiCardListener {
        fun onInfoClicked() {}
        fun onRefreshRequested()
        fun onBoosterStart(kpiIndex: Int)
        fun onAllBoostersFinished()
        fun onCardClicked()
        fun onUltimateTargetReached() {}
        fun reload() = onRefreshRequested()
        /** A booster card's activate action, with the booster id. */
        fun onActivateBooster(id: String) {}
        /** The activities card was tapped. */
        fun onActivitiesClicked() {}
        /** A challenge card's abort action, with the challenge id. */
        fun onAbortChallenge(id: String) {}

    }

    /**
     * Moves the booster queue on once the card equal to lastKpiAnimated has finished. Its flag is
     * cleared, the front of pendingIndexes is flagged, and only that position is rebound, which
     * starts its animation. Example: with pendingIndexes [2, 4] and card 0 done, card 0 is cleared
     * and card 2 rebound; two more calls flag 4 and then report onAllBoostersFinished. indexOf
     * finds the finished card by KpiDto equality, and getOrNull skips -1 or any popped index
     * outside the list.
     */
    fun animateNextKpi(lastKpiAnimated: KpiDto) {
        if (pendingIndexes.isNotEmpty()) {
            val nextKpiIndex = pendingIndexes.pop()
            Logger.instance.log(TAG, "Animating next kpi index $nextKpiIndex")
            kpis.getOrNull(kpis.indexOf(lastKpiAnimated))?.animateBooster = false
            kpis.getOrNull(nextKpiIndex)?.animateBooster = true
            notifyItemChanged(nextKpiIndex)
        } else {
            Logger.instance.log(TAG, "No more kpis to animate")
            listener.onAllBoostersFinished()
        }
    }

    /**
     * null starts a run over pendingIndexes (no card to reset); otherwise as [animateNextKpi] with
     * the card that just finished.
     */
    @JvmName("animateNextKpiOrStart")
    fun animateNextKpi(lastKpiAnimated: KpiDto?) {
        // The smart cast makes this call resolve to the non-null overload, so it does not recurse
        // into this method.
        if (lastKpiAnimated != null) return animateNextKpi(lastKpiAnimated)
        if (pendingIndexes.isEmpty()) return listener.onAllBoostersFinished()
        // Unlike the non-null overload, no previous card is cleared and nothing is logged.
        val nextKpiIndex = pendingIndexes.pop()
        kpis.getOrNull(nextKpiIndex)?.animateBooster = true
        notifyItemChanged(nextKpiIndex)
    }

    /**
     * Makes sure the card at [kpiIndex] plays its booster animation: a card not yet flagged is
     * flagged and rebound, which runs [startBoosterAnimation]; a card already animating is left
     * alone.
     */
    fun animateBooster(kpiIndex: Int) {
        val kpi = kpis.getOrNull(kpiIndex) ?: return
        if (kpi.animateBooster) return
        kpi.animateBooster = true
        notifyItemChanged(kpiIndex)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the view type the holder was created with, so the cast in each branch
        // matches what onCreateViewHolder built for that type.
        when (holder.itemViewType) {
            1 -> {
                setupCommonKpi(holder, position, outOfMode)
            }

            2, 3, 4, 5 -> {
                val waterHolder = holder as WaterKpiViewHolder
                setupCommonWaterKpi(waterHolder, position, outOfMode)
            }
            // Activities card. While any card is boosted it is pushed down by topMargin, and
            // otherwise its top margin is 0. The cast requires the RecyclerView to use a
            // StaggeredGridLayoutManager. topMargin is read when this card binds, so only heights
            // measured before that bind count.
            6 -> {
                val holder = holder as BindingViewHolder
                val cardBinding = holder.binding
                if (anyBoosted) {
                    val layoutParams =
                        (cardBinding.root.layoutParams as (StaggeredGridLayoutManager.LayoutParams))
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                    // Assigning layoutParams back requests a new layout, which applies the changed
                    // margin.
                    cardBinding.root.layoutParams = layoutParams
                } else {
                    val layoutParams =
                        (cardBinding.root.layoutParams as (StaggeredGridLayoutManager.LayoutParams))
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        0,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                    cardBinding.root.layoutParams = layoutParams
                }

                // The Compose content is set on every bind, so it always gets the current
                // anyBoosted. A tap reports onCardClicked.
                cardBinding.root.setContent {
                    ActivityCard(
                        false,
                        anyBoosted,
                        onClicked = {
                            listener.onCardClicked()
                        },
                    )
                }
            }
        }
    }

    /**
     * Binds a wave-fill card (view types 2 to 5) in a fixed order: booster slot and topMargin,
     * ultimate-goal observer, out-of captions, booster stroke and timer, frequency values, and
     * finally the announcement, which reads back the texts the earlier steps wrote.
     */
    private fun setupCommonWaterKpi(
        holder: WaterKpiViewHolder,
        position: Int,
        isOutOfMode: Boolean
    ) {
        // The gradient is sized from the goal view's current text width, so it is reapplied on
        // every bind.
        applyUltimateGoalStyle(holder.ultimateGoal)
        val kpiDto = kpis[position]
        val timerCardView = holder.timerCardView
        // set booster pre behavior
        if (anyBoosted) {
            if (kpiDto.isBoosted) {
                if (timerCardView.isLaidOut && !timerCardView.isLayoutRequested) {
                    // Only grows: timers measured at 96 and then 80 px leave topMargin at 96.
                    if (topMargin < timerCardView.height) {
                        topMargin = timerCardView.height
                    }
                } else {
                    timerCardView.addOnLayoutChangeListener(ViewHeightLayoutListener(cardAdapter = this))
                }
            } else {
                timerCardView.visibility = View.INVISIBLE
            }
        } else {
            timerCardView.visibility = View.GONE
        }

        // ultimate target observer
        val ultimateTargetSubscriber =
            LifecycleSubscriber(KpiTargetObserver(kpiDto, this@KpiCardAdapter))
        // The subscriber wrapping KpiTargetObserver is added to the container that
        // attachDisposable() returns for the ultimate-goal view.
        holder.ultimateGoal.attachDisposable().add(ultimateTargetSubscriber)
        ultimateTargetSubscriber.isDisposed

        // Views with different caption base on out-of-mode
        val timerLabel = holder.timerLabel
        val targetBinding = holder.targetPoints
        val ultimateGoal = holder.ultimateGoal
        // In out-of mode the points and goal badge are hidden. Otherwise an unreached goal badge
        // is INVISIBLE rather than GONE, so it keeps its space and the card does not shift when it
        // appears.
        if (isOutOfMode) {
            ultimateGoal.hide()
            targetBinding.root.hide()
            timerLabel?.text = getString(R.string.out_of)
        } else {
            targetBinding.root.show()
            if (kpiDto.isUltimateTargetReached)
                ultimateGoal.show()
            else ultimateGoal.visibility = View.INVISIBLE
            timerLabel?.text = getString(R.string.remaining)
        }

        // booster and timer
        if (kpiDto.animateBooster) {
            targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints(1)
            targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints(1))
            startBoosterAnimation(
                kpiDto,
                targetBinding.rewardText,
                holder.timerCardView,
                holder.cardView,
                holder.lottieView
            )
        } else {
            if (kpiDto.isBoosted && !kpiDto.shouldAnimate) {
                holder.cardView.setSurroundStrokeColor(R.color.color_water)
                targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints()
                targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints())
                setupTimerCard(holder.timerCardView, kpiDto)
            } else {
                holder.cardView.setSurroundStrokeColor(android.R.color.transparent)
                targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints()
                targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints())
            }
        }

        val title = holder.tvTitle
        val tvRemainingUnit = holder.tvRemainingUnit
        val tvRemainingValue = holder.tvRemainingValue
        val tvWaterQuantity = holder.tvWaterQuantity
        val waveLoadingView = holder.waveLoadingView
        val tvUnit = holder.tvUnit


        // Each frequency fills the quantity, unit, remaining figures and wave progress in its own
        // way.
        when (kpiDto.frequency) {
            GoalPeriod.day -> {
                title?.text = kpiDto.name.kpiTitle
                title?.setAccessibleText(kpiDto.name.kpiTitle)
                // Repetition goal as "done/total": 3 of 7 days gives "3/7". The remaining figures
                // are hidden but keep their space.
                val quantity = formatGrouped(kpiDto.consumedRepetition.toInt()) + "/" +
                        formatGrouped(kpiDto.repetition.toInt())
                tvWaterQuantity?.setAccessibleText(quantity)
                tvWaterQuantity?.text = quantity
                tvUnit?.text = getString(R.string.days)
                tvRemainingValue?.visibility = View.INVISIBLE
                tvRemainingUnit?.visibility = View.INVISIBLE
                timerLabel?.visibility = View.GONE
                // Progress caps the count at the goal, drops its fraction with toInt(), then
                // scales it. 3 of 7 gives 3 / 7.0 * 100 = 42.86, shown as 42, and 9 of 7 gives
                // 100. A zero repetition gives NaN, which toInt() turns into 0.
                val startValue = if (kpiDto.consumedRepetition < kpiDto.repetition) {
                    kpiDto.consumedRepetition
                } else {
                    kpiDto.repetition
                }
                val progress = (startValue.toInt() / kpiDto.repetition * 100).toInt()
                waveLoadingView?.progressValue = progress
            }
            GoalPeriod.mon -> {

                title?.text = kpiDto.name.kpiTitle
                title?.setAccessibleText(kpiDto.name.kpiTitle)
                // Volume goal in ml. The quantity is the consumed amount, and the remaining value
                // and its unit are shown.
                val measurement = getString(R.string.ml)
                val startValue = formatGrouped(kpiDto.consumed.toInt())

                tvWaterQuantity?.setAccessibleText(startValue)
                tvWaterQuantity?.text = startValue
                tvUnit?.text = measurement
                // The target arrives as text. If it fails to parse, consumed is used instead,
                // which makes remaining 0 and puts progress near 100 (0 when nothing was
                // consumed).
                val targetValueNumber = try {
                    kpiDto.target.toDouble()
                } catch (e: Exception) {
                    kpiDto.consumed
                }
                val target = targetValueNumber.toInt()
                // Remaining is compared in whole millilitres and clamped at 0: target "2000" with
                // 1500 consumed leaves 500. Out-of mode shows the target, 2000, instead.
                val remaining = if (target > kpiDto.consumed.toInt()) {
                    target - kpiDto.consumed.toInt()
                } else 0
                tvRemainingValue?.text = if (isOutOfMode) formatGrouped(target) else formatGrouped(remaining)
                tvRemainingUnit?.text = measurement
                tvRemainingValue?.visibility = View.VISIBLE
                tvRemainingUnit?.visibility = View.VISIBLE
                timerLabel?.visibility = View.VISIBLE
                // Progress is capped at the target: 1500 of 2000 gives 75, and 2500 of 2000 gives
                // 100.
                val consumedValue = if (kpiDto.consumed < targetValueNumber) {
                    kpiDto.consumed.toInt()
                } else {
                    target
                }
                val progress = (consumedValue / targetValueNumber * 100).toInt()
                waveLoadingView?.progressValue = progress


            }
            GoalPeriod.pct -> {


                // Percentage goal with no cap: 45 of 60 gives 75, and 90 of 60 gives 150. An
                // unparsable target falls back to consumed, which gives 100. A zero target makes
                // the ratio infinite, and toInt() clamps that to Int.MAX_VALUE; if consumed is
                // also 0 the result is NaN and so 0.
                val myConsumed = kpiDto.consumed
                val myTarget = try {
                    kpiDto.target.toDouble()
                } catch (e: Exception) {
                    myConsumed
                }
                val progress = (100 * (myConsumed / myTarget)).toInt()
                title?.text = kpiDto.name.kpiTitle
                title?.setAccessibleText(kpiDto.name.kpiTitle)

                tvWaterQuantity?.setAccessibleText(
                    formatGrouped(
                        progress
                    )
                )
                tvWaterQuantity?.text = formatGrouped(progress)
                // The remaining texts are emptied here, so the announcement below reads them as
                // empty strings.
                tvUnit?.text = "%"
                tvRemainingValue?.text = ""
                tvRemainingUnit?.text = ""
                waveLoadingView?.progressValue = progress
                tvRemainingValue?.visibility = View.GONE
                tvRemainingUnit?.visibility = View.INVISIBLE
                timerLabel?.visibility = View.GONE
            }
            else -> {}
        }

        // Built last because it reads back the texts the frequency branch just set. A missing
        // optional view contributes the text "null", since toString() on a null reference returns
        // that.
        val announcementString = getStringFormatted(
            R.string.kpi_card_announcement,
            kpiDto.name,
            tvWaterQuantity?.text.toString(),
            tvUnit?.text.toString(),
            tvRemainingValue?.text.toString(),
            tvRemainingUnit?.text.toString(),
            kpiDto.targetPoints.toString()
        )
        // Boosted cards append the timer's current text from getTimer() and the multiplier.
        val finalAnnouncementString = if (kpiDto.isBoosted) {
            announcementString + getStringFormatted(
                R.string.kpi_card_booster_announcement,
                timerCardView.getTimer(),
                kpiDto.multiplier
            )
        } else {
            announcementString
        }

        holder.binding.root.announceForAccessibility(finalAnnouncementString)
    }

    /**
     * Circular-progress version of setupCommonWaterKpi for the steps card (view type 1), with the
     * same order of steps. It differs in the layout listener used for topMargin, the steps stroke
     * colour, the progress ring, and which labels carry the unit and remaining values. The holder
     * cast holds because only type 1 reaches here.
     */
    private fun setupCommonKpi(
        holder: RecyclerView.ViewHolder,
        position: Int,
        isOutOfMode: Boolean
    ) {
        // common logic
        val kpiHolder = holder as KpiViewHolder
        applyUltimateGoalStyle(kpiHolder.ultimateGoal)
        val kpiDto = kpis[position]

        // Same slot rule as the water card, but a timer not yet measured gets a
        // MaxHeightLayoutListener.
        val timerCardView = kpiHolder.timerCardView
        // set booster pre behavior
        if (anyBoosted) {
            if (kpiDto.isBoosted) {
                if (timerCardView.isLaidOut && !timerCardView.isLayoutRequested) {
                    if (topMargin < timerCardView.height) {
                        topMargin = timerCardView.height
                    }
                } else {
                    timerCardView.addOnLayoutChangeListener(MaxHeightLayoutListener(cardAdapter = this))
                }
            } else {
                timerCardView.visibility = View.INVISIBLE
            }
        } else {
            timerCardView.visibility = View.GONE
        }


        //ultimate target observer
        val ultimateTargetSubscriber =
            LifecycleSubscriber(UltimateTargetObserver(kpiDto, this@KpiCardAdapter))
        // Registered like the water card's observer, but wrapping UltimateTargetObserver.
        kpiHolder.ultimateGoal.attachDisposable().add(ultimateTargetSubscriber)
        ultimateTargetSubscriber.isDisposed

        // Views with different caption base on out-of-mode
        val timerLabel = kpiHolder.timerLabel
        val targetBinding = kpiHolder.targetPoints
        val ultimateGoal = kpiHolder.ultimateGoal
        if (isOutOfMode) {
            ultimateGoal.hide()
            targetBinding.root.hide()
            timerLabel?.text = getString(R.string.out_of)
        } else {
            targetBinding.root.show()
            if (kpiDto.isUltimateTargetReached)
                ultimateGoal.show()
            else ultimateGoal.visibility = View.INVISIBLE
            timerLabel?.text = getString(R.string.remaining)
        }

        // booster and timer
        if (kpiDto.animateBooster) {
            targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints(1)
            targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints(1))
            startBoosterAnimation(
                kpiDto,
                targetBinding.rewardText,
                kpiHolder.timerCardView,
                kpiHolder.cardView,
                kpiHolder.lottieView
            )
        } else {
            // The branches match the water card, except that a boosted card without a pending
            // animation gets the steps progress colour as its stroke.
            if (kpiDto.isBoosted && !kpiDto.shouldAnimate) {
                kpiHolder.cardView.setSurroundStrokeColor(R.color.color_steps_progress)
                targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints()
                targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints())
                setupTimerCard(kpiHolder.timerCardView, kpiDto)
            } else {
                kpiHolder.cardView.setSurroundStrokeColor(android.R.color.transparent)
                targetBinding.rewardText.text = kpiDto.getDisplayTargetPoints()
                targetBinding.rewardText.setAccessibleText(kpiDto.getDisplayTargetPoints())
            }
        }

        val kpiName = kpiHolder.kpiName
        val kpiValue = kpiHolder.kpiValue
        val kpiProgress = kpiHolder.progressIndicator
        val startMeasurement = kpiHolder.pointsLabel
        val endMeasurement = kpiHolder.pointsValue
        val timerValue = timerLabel
        val multiplier = kpiHolder.multiplierLabel
        val unitLabel = kpiHolder.unitLabel
        // Each frequency decides which labels show and what the ring is given.
        when (kpiDto.frequency) {
            GoalPeriod.day -> {
                kpiName?.text = kpiDto.name.kpiTitle
                kpiName?.setAccessibleText(kpiDto.name.kpiTitle)
                // Day goal: "done/total" with the days unit. The points, multiplier and timer
                // labels are hidden, and the ring gets the count capped at the goal: 5 of 7 gives
                // setProgress(5, 7).
                val value = formatGrouped(kpiDto.consumedRepetition.toInt()) + "/" +
                        formatGrouped(kpiDto.repetition.toInt())

                kpiValue?.setAccessibleText(value)
                kpiValue?.text = value
                unitLabel?.text = getString(R.string.days)
                unitLabel?.visibility = View.VISIBLE
                endMeasurement?.visibility = View.GONE
                multiplier?.visibility = View.INVISIBLE
                startMeasurement?.visibility = View.INVISIBLE

                val startValue = if (kpiDto.consumedRepetition < kpiDto.repetition) {
                    kpiDto.consumedRepetition
                } else {
                    kpiDto.repetition
                }
                kpiProgress?.setProgress(startValue, kpiDto.repetition)
                kpiProgress?.setAnimationEnabled(true)
                timerValue?.visibility = View.GONE
            }
            GoalPeriod.mon -> {


                kpiName?.text = kpiDto.name.kpiTitle
                kpiName?.setAccessibleText(kpiDto.name.kpiTitle)

                val kpiLabel =
                    formatGrouped(kpiDto.consumed.toInt())

                kpiValue?.setAccessibleText(kpiLabel)
                kpiValue?.text = kpiLabel
                // Step goal: the value is steps taken, and the remaining figure, its labels and
                // the timer label are all shown.
                endMeasurement?.text = getString(R.string.kpi_steps_unit)
                endMeasurement?.show()
                unitLabel?.hide()
                startMeasurement?.show()
                multiplier?.show()
                timerValue?.show()

                // Unparsable target text falls back to consumed, which leaves remaining at 0 and
                // the ring full.
                val myGoal = try {
                    kpiDto.target.toDouble()

                } catch (e: Exception) {
                    kpiDto.consumed
                }

                val goalValue = myGoal.toInt()

                // progress is capped at the goal, the rest is what remains to reach it
                val progressValue: Double
                val remaining: Double
                // Example: target "10000" with 6500 steps gives setProgress(6500, 10000) and 3500
                // remaining, while 12000 steps gives setProgress(10000, 10000) and 0. Whole
                // numbers are compared, so a fractional target just above consumption counts as
                // reached.
                if (goalValue > kpiDto.consumed.toInt()) {
                    progressValue = kpiDto.consumed
                    remaining = myGoal - kpiDto.consumed.toInt()
                } else {
                    remaining = 0.0
                    progressValue = myGoal
                }

                multiplier?.text = getString(R.string.remaining_kpi_steps)

                // Out-of mode shows the whole goal; otherwise it shows what remains, truncated to
                // an integer.
                if (isOutOfMode) {
                    startMeasurement?.text = formatGrouped(goalValue)
                } else {
                    startMeasurement?.text = formatGrouped(remaining.toInt())
                }

                kpiProgress?.setProgress(progressValue, myGoal)
                kpiProgress?.setAnimationEnabled(true)

            }
            GoalPeriod.pct -> {

                // Percentage goal: the ring gets consumed / target * 100 against a maximum of
                // 100.0, with no cap, so 45 of 60 gives 75. The value text shows the same number
                // formatted with the grouping pattern. An unparsable target falls back to
                // consumed.
                val myConsumed = kpiDto.consumed
                val myTarget = try {
                    kpiDto.target.toDouble()
                } catch (e: Exception) {
                    myConsumed
                }
                val progress = (100 * (myConsumed / myTarget))




                kpiName?.text = kpiDto.name.kpiTitle
                kpiName?.setAccessibleText(kpiDto.name.kpiTitle)
                kpiValue?.setAccessibleText(progress.formatDecimal("#,###,###,###"))
                kpiValue?.text = progress.formatDecimal("#,###,###,###")
                endMeasurement?.text = ""
                endMeasurement?.hide()


                unitLabel?.show()
                unitLabel?.text = "%"
                multiplier?.text = ""

                startMeasurement?.text = ""


                kpiProgress?.setProgress(progress, 100.0)
                kpiProgress?.setAnimationEnabled(true)
                startMeasurement?.visibility = View.GONE
                multiplier?.visibility = View.INVISIBLE
                timerValue?.visibility = View.GONE
            }
            else -> {}
        }


        // Unlike the water card, the second argument is the raw consumed number, not a view's
        // text. The next three come from the unit, remaining and multiplier labels, in that order.
        val announcementString = getStringFormatted(
            R.string.kpi_card_announcement,
            kpiDto.name,
            kpiDto.consumed,
            endMeasurement?.text.toString(),
            startMeasurement?.text.toString(),
            multiplier?.text.toString(),
            kpiDto.targetPoints.toString()
        )
        val finalAnnouncementString = if (kpiDto.isBoosted) {
            announcementString + getStringFormatted(
                R.string.kpi_card_booster_announcement,
                timerCardView.getTimer(),
                kpiDto.multiplier
            )
        } else {
            announcementString
        }

        // Announced from the card view inside the binding rather than from its root.
        kpiHolder.binding.cardView.announceForAccessibility(finalAnnouncementString)
    }

    /**
     * Paints the goal text with a horizontal gradient across its measured width. Both ends sit at
     * y = textSize / 2, the first colour blends into the second by the halfway point, and CLAMP
     * keeps the second colour beyond it: in a 200 px text everything from x = 100 is the second
     * colour. The span uses the text present now, so a later text change keeps the old span.
     */
    fun applyUltimateGoalStyle(goalView: TextView) {
        goalView.contentDescription = getString(R.string.ultimate_goal)
        goalView.setTextColor(getColor(R.color.ultimate_goal_first_color))
        val shader = LinearGradient(
            0f, goalView.textSize / 2, goalView.paint.measureText(goalView.text.toString()), goalView.textSize / 2, intArrayOf(
                getColor(R.color.ultimate_goal_first_color),
                getColor(R.color.ultimate_goal_second_color)
            ),
            floatArrayOf(0f, 0.5f), Shader.TileMode.CLAMP
        )
        goalView.paint.shader = shader
    }

    /**
     * Starts the surround animation on a card whose animateBooster flag is set. The listener hears
     * onBoosterStart with the card's position, or -1 if KpiDto equality finds no match. The stroke
     * colour pair is picked by KPI type, and a BoosterAnimationStarter gets the reward text,
     * Lottie view, timer card and both colours as the surround listener.
     */
    fun startBoosterAnimation(
        kpiDto: KpiDto,
        rewardText: AppCompatTextView,
        timerCardView: TimerCardView,
        cardView: SurroundCardView,
        lottieView: LottieAnimationView
    ) {
        Logger.instance.log(
            "BoosterAnimation",
            "Started booster animation for ${kpiDto.name}"
        )
        val kpiIndex = kpis.indexOf(kpiDto)
        listener.onBoosterStart(kpiIndex)

        // Steps, training, sleep and calories have their own pairs. Every other type, water
        // included, uses color_water with color_water_light as the second value.
        val (colorSolid, colorSolidDarkMode) = when (kpiDto.name) {
            KpiType.steps -> Pair(R.color.color_steps_progress, R.color.color_steps_progress_dark)
            KpiType.training -> Pair(
                R.color.color_training_progress,
                R.color.color_training_progress_dark
            )

            KpiType.sleep -> Pair(R.color.color_sleep_progress, R.color.color_sleep_progress_dark)
            KpiType.calories -> Pair(
                R.color.color_calories_progress,
                R.color.color_calories_progress_dark
            )
            else -> Pair(
                R.color.color_water,
                R.color.color_water_light
            )
        }

        // The surround state is reset to false before the listener is installed. The switch to
        // true is posted to the view's queue, so it runs after this bind returns and begins the
        // one-second animation.
        cardView.setDuration(1000L)
        cardView.setSurroundStrokeColor(colorSolid)
        cardView.setSurrounded(false)
        cardView.setSurroundListener(
            BoosterAnimationStarter(
                adapter = this@KpiCardAdapter,
                kpiDto = kpiDto,
                rewardText = rewardText,
                lottieView = lottieView,
                colorSolid = colorSolid,
                colorSolidDarkMode = colorSolidDarkMode,
                timerCardView = timerCardView
            )
        )
        if (!cardView.surrounded) {
            cardView.post {
                // start the surround animation
                cardView.surrounded = true
            }
        }
    }

    /**
     * Shows the timer for a boosted card, counting toward kpiDto.expirationDate. The
     * SlideDownCallback installed first later slides the timer away and resets the card's
     * multiplier to 1.
     */
    fun setupTimerCard(view: TimerCardView, kpiDto: KpiDto) {
        view.setTimerListener(SlideDownCallback(kpiDto, view, this))
        view.visibility = View.VISIBLE
        view.setupTimer(kpiDto.expirationDate)
    }

    /**
     * Builds one of three holders from the view type: 1 inflates the steps layout, 6 the Compose
     * activities layout, and every other type the water layout. A return inside run leaves
     * onCreateViewHolder itself because run is inline, so reaching the throw means a lookup failed
     * and missingId holds the child that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are bound one by one; the first missing one is reported by its id
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_grid_steps_dashboard, parent, false)
            var missingId = R.id.cardView
            run {
                val cardView = ViewBindings.findChildViewById<SurroundCardView>(view, missingId) ?: return@run
                missingId = R.id.circular_progress
                val circularProgress =
                    ViewBindings.findChildViewById<CircularProgressIndicator>(view, missingId) ?: return@run
                missingId = R.id.horizontalBarrier
                // The barrier and remainingLayout are only checked for presence; the holder does
                // not receive them.
                ViewBindings.findChildViewById<Barrier>(view, missingId) ?: return@run
                missingId = R.id.img_header
                val imgHeader = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
                missingId = R.id.lyt_progress
                val lytProgress = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.remainingLayout
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                missingId = R.id.targetPoints
                val targetPointsView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
                // The targetPoints child is wrapped in its own RewardUnitBinding.
                val targetPoints = RewardUnitBinding.bind(targetPointsView)
                missingId = R.id.timerCardView
                val timerCardView = ViewBindings.findChildViewById<TimerCardView>(view, missingId) ?: return@run
                missingId = R.id.tvPercentUnit
                val tvPercentUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvProgressStatus
                val tvProgressStatus = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvRemainingUnit
                val tvRemainingUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvRemainingValue
                val tvRemainingValue = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvUnit
                val tvUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvUnits
                val tvUnits = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.ultimate_goal
                val ultimateGoal = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.verticalGuideline
                val verticalGuideline = ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
                // The layout's root must be a LinearLayout, or this cast throws.
                return KpiViewHolder(
                    TimerCardBinding(
                        view as LinearLayout, cardView, circularProgress, imgHeader, lottieView,
                        lytProgress, targetPoints, timerCardView, tvPercentUnit, tvProgressStatus,
                        tvRemainingUnit, tvRemainingValue, tvTitle, tvUnit, tvUnits, ultimateGoal,
                        verticalGuideline
                    )
                )
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Types 2 to 5, and any other type that is neither 1 nor 6, get the water layout.
        if (viewType != 6) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_grid_water_dashboard, parent, false)
            var missingId = R.id.cardView
            run {
                val cardView = ViewBindings.findChildViewById<SurroundCardView>(view, missingId) ?: return@run
                missingId = R.id.horizontalBarrier
                // The barrier, imageView2, lyt_progress, remainingLayout and guideline are only
                // checked for presence here.
                ViewBindings.findChildViewById<Barrier>(view, missingId) ?: return@run
                missingId = R.id.imageView2
                ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
                missingId = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
                missingId = R.id.lyt_progress
                ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
                missingId = R.id.remainingLayout
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                missingId = R.id.targetPoints
                val targetPointsView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
                val targetPoints = RewardUnitBinding.bind(targetPointsView)
                missingId = R.id.timerCardView
                val timerCardView = ViewBindings.findChildViewById<TimerCardView>(view, missingId) ?: return@run
                missingId = R.id.tvProgressStatus
                val tvProgressStatus = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvRemainingUnit
                val tvRemainingUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvRemainingValue
                val tvRemainingValue = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvUnit
                val tvUnit = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.tvWaterQuantity
                val tvWaterQuantity = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.ultimate_goal
                val ultimateGoal = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                missingId = R.id.verticalGuideline
                ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
                missingId = R.id.waveLoadingView
                val waveLoadingView = ViewBindings.findChildViewById<WaveLoadingView>(view, missingId) ?: return@run
                // As with the steps layout, the root must be a LinearLayout for this cast.
                return WaterKpiViewHolder(
                    TimerBinding(
                        view as LinearLayout, cardView, lottieView, targetPoints, timerCardView,
                        tvProgressStatus, tvRemainingUnit, tvRemainingValue, tvTitle, tvUnit,
                        tvWaterQuantity, ultimateGoal, waveLoadingView
                    )
                )
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Activities layout: its root must be a ComposeView, whose content onBindViewHolder sets
        // on every bind.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_grid_activities_dashboard, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return BindingViewHolder(ComposeBinding(view as ComposeView))
    }


    /**
     * Timer listener for one boosted card. onCancel does nothing; startSlideDown plays slide_down
     * on the timer card, and SlideDownEndListener finishes the work when the animation ends.
     */
    private class SlideDownCallback(
        val dto: KpiDto,
        val view: TimerCardView,
        val adapter: KpiCardAdapter
    ) : AnimationCallback {
        override fun onCancel() {
        }

        override fun startSlideDown() {
            view.startAnimation(
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.slide_down
                ).also {
                    it.setAnimationListener(
                        SlideDownEndListener(view, adapter, dto)
                    )
                })
        }

        private class SlideDownEndListener(
            val view: TimerCardView,
            val adapter: KpiCardAdapter,
            val dto: KpiDto
        ) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            /**
             * The timer becomes GONE and the card's entry is replaced by a copy with multiplier 1.
             * The lookup uses equality, so with two equal entries the first is replaced, and a
             * card no longer in the list is left unchanged.
             */
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
                val index = adapter.kpis.indexOf(dto)
                val newDto = adapter.kpis.find { it == dto }?.copy(multiplier = 1)
                if (newDto != null) {
                    adapter.kpis[index] = newDto
                }

                // anyBoosted is recomputed and every item rebound, because it controls all cards'
                // timer slots and the activities card's margin.
                adapter.anyBoosted = adapter.kpis.any { it.isBoosted }
                adapter.notifyDataSetChanged()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
    }

    companion object {
        /**
         * Log tag for booster queue messages; startBoosterAnimation logs under the same text
         * written out directly.
         */
        private const val TAG = "BoosterAnimation"
    }
}
