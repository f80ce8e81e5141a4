/*
 * Fills each smart goal row from one HistoryTargetDto. A row gets a status line drawn at random
 * from the up or down message pool, stars and a replacement status when the ultimate target is
 * reached, a KPI icon, a sentence comparing previous and current values, and a spoken description.
 * The message pools are mutable state of the adapter and are shared by every bind, so the message
 * a row gets depends on the order rows are bound and can change when a row is rebound after
 * scrolling. createHighlightedText styles the comparison sentence by searching it for the same
 * number strings that were formatted into it, so both must be built alike.
 */
package app.chat2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.KpiType
import app.resource.getColor
import app.resource.getFont
import app.resource.getString
import app.resource.getStringFormatted
import app.ui.binding.SmartGoalItemBinding
import app.util.formatGrouped
import app.util.ViewUtils.hide
import app.util.ViewUtils.show
import com.quavelio.R
import com.quavelio.data.models.dto.HistoryTargetDto
import com.quavelio.internal.CustomTypefaceSpan

/**
 * Single view type: onCreateViewHolder only inflates and wraps the layout, and onBindViewHolder
 * does all per-row work.
 */
class SmartGoalAdapter : RecyclerView.Adapter<SmartGoalAdapter.SmartGoalViewHolder>() {

    /**
     * Assigning a new list does not tell RecyclerView anything, so the caller must notify the
     * adapter after setting it; getItemCount reads its size.
     */
    var items: List<HistoryTargetDto> = emptyList()

    /**
     * Both message pools belong to this adapter instance and shrink as rows are bound. After four
     * rows in one direction, that direction's pool is refilled from its full set of messages.
     */
    private val downMessages: ArrayList<String> = arrayListOf(
        getString(R.string.going_down_message_one),
        getString(R.string.going_down_message_two),
        getString(R.string.going_down_message_three),
        getString(R.string.going_down_message_four)
    )

    /**
     * Copy taken at construction, before any message is removed. It is never modified and is used
     * only to refill downMessages once that pool is empty.
     */
    private val allDownMessages: ArrayList<String> = ArrayList(downMessages)

    private val upMessages: ArrayList<String> = arrayListOf(
        getString(R.string.going_up_message_one),
        getString(R.string.going_up_message_two),
        getString(R.string.going_up_message_three),
        getString(R.string.going_up_message_four)
    )

    /**
     * Same role as allDownMessages, for the up pool.
     */
    private val allUpMessages: ArrayList<String> = ArrayList(upMessages)

    override fun getItemCount(): Int = items.size

    /**
     * Runs in a fixed order: status message and difference text, then the ultimate-reached
     * override, then the KPI sentence, unit and icon, then styling and content description. The
     * description reads statusText after the override, so moving the override below it would
     * change what is spoken.
     */
    override fun onBindViewHolder(holder: SmartGoalViewHolder, position: Int) {

        val data = items[position]
        val isUp = data.isUp

        // Holds diffUp or diffDown formatted with the raw difference. It is placed into the KPI
        // sentence and later searched for in that sentence so it can be colored.
        var num = ""
        val diff = data.previousCurrentDifference

        // Each message is shown once per round; a random one is taken out of the pool
        holder.statusText.run {
            if (isUp) {
                // Refill is lazy: it happens only when the pool is already empty, for example at
                // the fifth up row, and never partially.
                if (upMessages.isEmpty()) upMessages.addAll(allUpMessages)
                // indices.random() throws on an empty range, so the draw runs only when the pool
                // has entries.
                if (upMessages.isNotEmpty()) {
                    // Example: with three messages left, indices is 0..2; if 1 is drawn, that
                    // string is shown and removed, leaving two for the next up rows.
                    val index = upMessages.indices.random()
                    val string = upMessages[index]
                    upMessages.removeAt(index)
                    text = string
                }
                num = getStringFormatted(R.string.diffUp, diff.toString())
            } else {
                if (downMessages.isEmpty()) downMessages.addAll(allDownMessages)
                if (downMessages.isNotEmpty()) {
                    val index = downMessages.indices.random()
                    val string = downMessages[index]
                    downMessages.removeAt(index)
                    text = string
                }
                num = getStringFormatted(R.string.diffDown, diff.toString())
            }
        }

        val starsView =
            holder.stars
        // The status text set above is overwritten here, but the drawn message has already left
        // its pool, so it counts as used even though it was not shown.
        if (data.isUltimateReached) {
            starsView.show()
            holder.statusText.text =
                getString(R.string.ultimate_reached)
        } else {
            starsView.hide()
        }

        var unit = ""
        var lastKpi = ""
        var drawable = 0

        val mappedLastKPI = data.previous
        val mappedKPI = data.current

        // Each KPI picks its unit, sentence resource and icon. Any code not listed falls to the
        // else branch, which reuses the water texts and icon.
        when (data.code) {
            KpiType.steps -> {
                unit = getString(R.string.steps)
                lastKpi = getStringFormatted(
                    R.string.steps_changed,
                    "${formatGrouped(mappedLastKPI)}",
                    "${formatGrouped(mappedKPI)}",
                    num
                )
                drawable = R.drawable.yellow_steps_icon
            }
            KpiType.water -> {
                unit = getString(R.string.ml)
                lastKpi = getStringFormatted(
                    R.string.water_changed,
                    "${formatGrouped(mappedLastKPI)}",
                    "${formatGrouped(mappedKPI)}",
                    num
                )
                drawable = R.drawable.ic_smart_water
            }

            KpiType.calories -> {
                unit = getString(R.string.kcal)
                lastKpi = getStringFormatted(
                    R.string.calories_changed,
                    "${formatGrouped(mappedLastKPI)}",
                    "${formatGrouped(mappedKPI)}",
                    num
                )
                drawable = R.drawable.ic_smart_calories
            }

            KpiType.sleep -> {
                unit = getString(R.string.hours)
                // Sleep values are divided by 60 before formatting, which pairs them with the
                // hours unit; for example, 480 becomes 8. The difference in num is not divided.
                val mappedLastSleep = mappedLastKPI / 60
                val mappedSleep = mappedKPI / 60
                lastKpi = getStringFormatted(
                    R.string.sleep_changed,
                    "${formatGrouped(mappedLastSleep)}",
                    "${formatGrouped(mappedSleep)}",
                    num
                )
                drawable = R.drawable.ic_smart_sleep
            }

            KpiType.training -> {
                unit = getString(R.string.min)
                lastKpi = getStringFormatted(
                    R.string.training_changed,
                    "${formatGrouped(mappedLastKPI)}",
                    "${formatGrouped(mappedKPI)}",
                    num
                )
                drawable = R.drawable.training_icon
            }

            else -> {
                // Same resources as the water branch, so an unlisted code renders as water.
                unit = getString(R.string.ml)
                lastKpi = getStringFormatted(
                    R.string.water_changed,
                    "${formatGrouped(mappedLastKPI)}",
                    "${formatGrouped(mappedKPI)}",
                    num
                )
                drawable = R.drawable.ic_smart_water
            }
        }

        // Every branch of the when sets drawable, so the initial 0 never reaches this call.
        holder.kpiIcon.setImageResource(drawable)

        // These number strings must match the ones formatted into lastKpi character for character,
        // because createHighlightedText finds them with indexOf. That is why sleep divides by 60
        // again here.
        val highlightedText = if (data.code == KpiType.sleep) SmartGoalViewHolder.createHighlightedText(
            placedText = lastKpi,
            previousCurrentDataText = "${formatGrouped(data.previous / 60)}",
            currentDataText = "${formatGrouped(data.current / 60)}",
            percentageToHighlight = num,
            isUp = isUp
        ) else SmartGoalViewHolder.createHighlightedText(
            placedText = lastKpi,
            previousCurrentDataText = "${formatGrouped(data.previous)}",
            currentDataText = "${formatGrouped(data.current)}",
            percentageToHighlight = num,
            isUp = isUp
        )
        holder.changingText.text = (highlightedText)

        // The description uses the previous and current values, divided by 60 for sleep. It also
        // picks up the ultimate-reached text when that replaced the status.
        val shownPrevious = if (data.code == KpiType.sleep) data.previous / 60 else data.previous
        val shownCurrent = if (data.code == KpiType.sleep) data.current / 60 else data.current
        val contentDescription = if (isUp) {
            getStringFormatted(
                R.string.we_raised_target,
                data.code.kpiTitle, shownPrevious.toString(), shownCurrent.toString(),
                unit, holder.statusText.text
            )
        } else {
            getStringFormatted(
                R.string.we_brought_down_target,
                data.code.kpiTitle, shownPrevious.toString(), shownCurrent.toString(),
                unit, holder.statusText.text
            )
        }



        // Set on the row's root view, so the description covers the whole row rather than a single
        // child.
        holder.binding.root.contentDescription = contentDescription

    }


    /**
     * attachToRoot is false because RecyclerView adds the item view itself. The parent is still
     * passed so the layout params from the XML apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartGoalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.smart_goal_item, parent, false)

        return SmartGoalViewHolder(SmartGoalItemBinding.bind(view))
    }

    /**
     * Caches the four child views from the binding once, so binding a row does no view lookups.
     */
    class SmartGoalViewHolder(val binding: SmartGoalItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val kpiIcon: ImageView = binding.kpiIcon
        val changingText: TextView = binding.changingText
        val statusText: TextView = binding.statusText
        val stars: ImageView = binding.stars

        companion object {



            /**
             * Applies three spans to placedText: the bold number font to the first occurrence of
             * previousCurrentDataText and of currentDataText, and a color chosen by isUp to the
             * first occurrence of percentageToHighlight. If a piece is missing, indexOf gives -1
             * and setSpan throws. If previous and current format the same, for example both
             * "1,000", both font spans land on the first occurrence and the second number stays
             * plain.
             */
            fun createHighlightedText(
                placedText: String,
                previousCurrentDataText: String,
                currentDataText: String,
                percentageToHighlight: String,
                isUp: Boolean
            ): SpannableString {
                // Two span objects are needed because setting the same span object twice on one
                // Spannable only moves it, so one instance could style just one number. Both spans
                // load the same font.
                val font = getFont(R.font.font_numbers_bold)!!
                val fontNumber = getFont(R.font.font_numbers_bold)!!
                val customTypefaceSpan = CustomTypefaceSpan(font, "din")
                val customTypefaceSpan1 = CustomTypefaceSpan(fontNumber, "din")
                // Rising targets use challenge_accept_stroke_color and falling ones use
                // smart_arrow_down_color; this is the only span that depends on isUp.
                val foregroundColorSpan = ForegroundColorSpan(
                    if (isUp) {
                        getColor(R.color.challenge_accept_stroke_color)
                    } else {
                        getColor(R.color.smart_arrow_down_color)
                    }
                )

                val spannableString = SpannableString(placedText)
                spannableString.setSpan(
                    customTypefaceSpan,
                    placedText.indexOf(previousCurrentDataText),
                    placedText.indexOf(previousCurrentDataText) + previousCurrentDataText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    customTypefaceSpan1,
                    placedText.indexOf(currentDataText),
                    placedText.indexOf(currentDataText) + currentDataText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    foregroundColorSpan,
                    placedText.indexOf(percentageToHighlight),
                    placedText.indexOf(percentageToHighlight) + percentageToHighlight.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                return spannableString
            }
        }
    }
}
