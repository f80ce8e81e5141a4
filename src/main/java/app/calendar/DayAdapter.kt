/*
 * Binds the day cells of one month grid, giving the single day whose `today` flag is true its own
 * view type and layout. A normal cell shows one of four states: a hidden placeholder, a future day
 * with `kpiCount` grey dots, a shimmering loading state, or a loaded day with KPI dots from
 * `KpiPicker`. Loaded days that have targets also get a spoken description and a click
 * subscription. Each click goes through `DayUpdateCallback`, which marks the clicked day selected
 * and hands the whole list to `listener`. `MonthAdapter.updateDayItems` replaces `days` and then
 * calls `notifyDataSetChanged`. `onCreateViewHolder` looks up each child view by id and throws an
 * error naming the first one it cannot find.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottle2.KpiPicker
import app.bottle2.LocaleUtils
import app.dto.DashboardDto
import app.resource.getColor
import app.resource.getStringFormatted
import app.ui.binding.FrameRecyclerBinding
import app.ui.binding.ScratchCardItemBinding
import app.ui.binding.ViewSwitchBinding
import com.jakewharton.rxbinding4.view.clicks
import app.util.setGone as gone
import app.util.setInvisible as invisible
import app.util.setVisible as visible
import com.quavelio.R
import com.quavelio.data.models.dto.KpiDto
import com.facebook.shimmer.ShimmerFrameLayout
import listeners.ListCallback
import timber.log.Timber
import androidx.viewbinding.ViewBindings
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * `listener` is read by `DayUpdateCallback` when a day is clicked, and `kpiCount` sets how many
 * placeholder dots a future day shows.
 */
class DayAdapter(val listener: ListCallback, val kpiCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is replaced as a whole, never edited in place, so whoever assigns it must also call
     * `notifyDataSetChanged`.
     */
    var days: List<DashboardDto> = emptyList()

    override fun getItemCount(): Int = days.size

    /**
     * Only a `true` flag gives type 1, and `onCreateViewHolder` inflates the today layout for it;
     * any other value gives the normal day cell.
     */
    override fun getItemViewType(i1: Int): Int {
        return when (days[i1].today) {
            true -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DayViewHolder) {
            val day = days[position]
            // Holders are recycled, so a holder may still carry the click listener and description
            // of an earlier day; clearing both first stops a future, shimmering or target-less day
            // from inheriting them.
            holder.binding.frameContainer.setOnClickListener(null)
            holder.binding.rootLayout.contentDescription = null
            // A single KPI is laid out in one column; any other count uses a two-column grid, so
            // four KPIs form a 2×2 block.
            if (day.kpis.size == 1) {
                holder.binding.itemList.layoutManager =
                    LinearLayoutManager(holder.binding.rootLayout.context)

            } else {
                holder.binding.itemList.layoutManager =
                    GridLayoutManager(holder.binding.rootLayout.context, 2)
            }
            // Days with `isVisible` false are the leading placeholders that `MonthAdapter` puts
            // before day 1, and their cells are set gone.
            if (day.isVisible) {

                holder.binding.rootLayout.visible()
                val dayOfMonth = day.localDate.dayOfMonth
                val title = dayOfMonth.toString()

                holder.binding.titleText.setText(title)
                if (day.futureDay) {
                    holder.binding.topPanel.isEnabled = false
                    holder.binding.itemList.visible()
                    val adapter = KpiAdapter2()
                    holder.binding.itemList.setAdapter(adapter)
                    // Builds `kpiCount` fresh KPIs with `targetReached` false, so every future
                    // cell shows the same number of dots, all in the unfinished colour.
                    adapter.setKpis((1..kpiCount).map { KpiDto(targetReached = false) })
                    val binding = holder.binding.toolbarInclude
                    // The included toolbar's root is cast to a `ShimmerFrameLayout`; it is hidden
                    // and its animation stopped so a recycled shimmering cell stops animating.
                    val shimmerFrameLayout = binding.root as ShimmerFrameLayout
                    shimmerFrameLayout.invisible()
                    shimmerFrameLayout.stopShimmer()
                    holder.binding.titleText.setTextColor(getColor(R.color.future_day_color))
                } else {
                    holder.binding.titleText.setTextColor(getColor(R.color.color_white))

                    // `MonthAdapter` sets this flag for past days that have no `dashboardId`;
                    // their dots are hidden while the shimmer runs.
                    if (day.isShimmering) {
                        holder.binding.topPanel.isEnabled = false
                        holder.binding.itemList.invisible()
                        val binding = holder.binding.toolbarInclude
                        val shimmerFrameLayout = binding.root as ShimmerFrameLayout
                        shimmerFrameLayout.apply { visible(); startShimmer() }
                    } else {
                        // Only a day where at least one KPI has a target other than "-1" gets a
                        // description and click handling. Otherwise its title falls back to the
                        // future-day colour and it stays unclickable.
                        val condition = day.kpis.any { it.target != "-1" }
                        if (condition) {
                            val month = day.localDate.monthOfYear
                            val year = day.localDate.year
                            // The `Calendar` is filled from the Joda date only so that
                            // `SimpleDateFormat` can print the full weekday name in the app
                            // locale. The month is reduced by one because `Calendar` months start
                            // at 0, so March (3) is stored as 2.
                            val calendar = Calendar.getInstance()

                            val sdf = SimpleDateFormat("EEEE", LocaleUtils.getAppLocale())
                            calendar[Calendar.YEAR] = year
                            calendar[Calendar.MONTH] = month - 1
                            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                            val l = sdf.format(calendar.getTime())
                            // Joda's `LocalDate.toString` gives the ISO yyyy-MM-dd form, so `date`
                            // is the weekday name, a space, then that date.
                            val date = l + " " + day.localDate
                            var targets = ""
                            // Each reached KPI adds its type's `name` followed by ", ", so two
                            // reached KPIs A and B give "A, B, ", and none leaves the string
                            // empty.
                            day.kpis.forEach { kpi ->
                                if (kpi.targetReached) {
                                    val kpiName: String = kpi.name.name
                                    targets = targets + kpiName + ", "
                                }
                            }
                            val contentDescription =
                                (date + (if (targets != "") "Target Reached in: $targets" else "No Target Reached"))

                            holder.binding.rootLayout.contentDescription = contentDescription

                            // Every click emitted by `frameContainer` is passed to a
                            // `DayUpdateCallback` bound to this adapter and this day.
                            val clicks = holder.binding.frameContainer.clicks()
                            val observer = app.rx.LifecycleSubscriber<Any>(DayUpdateCallback<Any>(this, day))
                            clicks.subscribe(observer)
                            observer.isDisposed
                        } else {
                            holder.binding.titleText.setTextColor(getColor(R.color.future_day_color))
                        }

                        // This runs for every loaded day, with or without targets: the shimmer is
                        // turned off and the real KPI dots are shown.
                        holder.binding.rootLayout.isEnabled = true
                        val binding = holder.binding.toolbarInclude
                        val shimmerFrameLayout = binding.root as ShimmerFrameLayout
                        shimmerFrameLayout.invisible()
                        shimmerFrameLayout.stopShimmer()

                        holder.binding.itemList.visible()
                        val adapter = KpiAdapter2()
                        holder.binding.itemList.setAdapter(adapter)
                        // `pickKpis` decides which of the day's KPIs are shown; nulls in its
                        // result are dropped before they reach `KpiAdapter2`.
                        adapter.setKpis(KpiPicker.pickKpis(day.kpis).filterNotNull())
                    }
                }
            } else {
                holder.binding.rootLayout.gone()
            }
        } else if (holder is TodayViewHolder) {
            // The today cell only shows the day number and a spoken description built from the
            // weekday name, the day number and the month name.
            val d = days[position]
            val day = d.localDate.dayOfMonth
            val month = d.localDate.monthOfYear
            val year = d.localDate.year
            val calendar = Calendar.getInstance()

            val sdf = SimpleDateFormat("EEEE", LocaleUtils.getAppLocale())
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = day
            val l = sdf.format(calendar.getTime())
            (holder.binding.secondView as TextView).setText(day.toString())
            // Joda's `getAsText(null)` uses the default locale for the month name; these log lines
            // do not change the view.
            Timber.e("voice over " + getStringFormatted(R.string.current_day_description, l, day, d.localDate.monthOfYear().getAsText(null)))
            Timber.e("voice over " + d.localDate.monthOfYear().getAsText(null))
            // In the today holder `firstView` and `secondView` are the same `TextView` (see
            // `onCreateViewHolder`), so the number and the description end up on one view.
            val titleTextView =
                holder.binding.firstView as TextView
            (titleTextView
                .setContentDescription(
                    getStringFormatted(
                        R.string.current_day_description,
                        l,
                        day,
                        d.localDate.monthOfYear().getAsText(null)
                    )
                ))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, i1: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // Type 1 comes from `getItemViewType`; the root of the today layout must itself be a
            // `TextView`, and it fills both view slots of the binding.
            i1 == 1 -> {
                val rootView = inflater
                    .inflate(R.layout.history_today_layout, parent, false)
                if (rootView == null) {
                    throw NullPointerException("rootView")
                }
                val dayTitleTxt = rootView as TextView
                TodayViewHolder(
                    ViewSwitchBinding(dayTitleTxt, dayTitleTxt, 2)
                )
            }

            else -> {
                val rootView: View = inflater
                    .inflate(R.layout.calendar_day_item_layout, parent, false)
                // Id of the view that is looked up last, reported if it is missing
                var identifier = R.id.dayNumber
                val dayTitleTxt = ViewBindings.findChildViewById(rootView, R.id.dayNumber) as TextView?
                if (dayTitleTxt != null) {
                    identifier = R.id.frameLayout
                    val frameContainer = ViewBindings.findChildViewById(rootView, R.id.frameLayout) as FrameLayout?
                    if (frameContainer != null) {
                        identifier = R.id.kpis
                        val itemList =
                            ViewBindings.findChildViewById(
                                rootView,
                                R.id.kpis
                            ) as RecyclerView?
                        if (itemList != null) {
                            // The root must be a `ConstraintLayout`, and it is passed in both the
                            // first and fifth argument positions.
                            val rootLayout = rootView as ConstraintLayout
                            identifier = R.id.shimmering
                            val binding =
                                ViewBindings.findChildViewById<View>(rootView, R.id.shimmering)
                            if (binding != null) {
                                // The same shimmer view fills both slots of
                                // `ScratchCardItemBinding`.
                                val shimmering = binding as ShimmerFrameLayout
                                val shimmerFrameLayout = ScratchCardItemBinding(
                                    shimmering, shimmering
                                )
                                val frameRecyclerBinding = FrameRecyclerBinding(
                                    rootLayout,
                                    dayTitleTxt,
                                    frameContainer,
                                    itemList,
                                    rootLayout,
                                    shimmerFrameLayout
                                )
                                return DayViewHolder(frameRecyclerBinding)
                            }
                        }
                    }
                }
                val missingId = rootView.resources.getResourceName(identifier)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
    }

    /**
     * The holder's root is the binding's `rootLayout`, which `onBindViewHolder` shows or sets
     * gone.
     */
    internal inner class DayViewHolder(val binding: FrameRecyclerBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * The root is `firstView`, and for the today layout that is the inflated `TextView`.
     */
    internal inner class TodayViewHolder(val binding: ViewSwitchBinding) :
        RecyclerView.ViewHolder(binding.firstView as TextView)
}
