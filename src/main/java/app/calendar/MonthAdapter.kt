/*
 * Shows one page per (month, year) pair in `months`. Each bind creates a new `DayAdapter` for the
 * page's inner list, stores it in `weekAdapters` at the page's position, and fills it with one
 * `DashboardDto` per day of that month. `updateDayItems` puts hidden cells before day 1 so weeks
 * start on Monday, sets each day's today, future and shimmering flags from its date key, and hands
 * copies to the stored adapter. It can be called again later with real day data for any position
 * that has an adapter.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.dto.DashboardDto
import app.ui.binding.ViewSwitchBinding
import calendar.CalendarDayItemsCallback
import com.quavelio.R
import listeners.ListCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import androidx.viewbinding.ViewBindings

class MonthAdapter(
    listener: CalendarDayItemsCallback,
    private val kpiCount: Int
) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {
    /**
     * The listener is kept under the `ListCallback` type that `DayAdapter` takes.
     */
    private val listener: ListCallback = listener

    /**
     * The first value is the month, counted from 1 (`month - 1` is used for `Calendar`); the
     * second is the year.
     */
    var months: List<Pair<Int, Int>> = emptyList()

    /**
     * Indexed by page position; the entry for a position is replaced every time that page is
     * bound.
     */
    val weekAdapters = ArrayList<DayAdapter>()

    override fun getItemCount(): Int = months.size

    fun updateDayItems(
        dayItems: LinkedHashMap<String, DashboardDto>,
        month: Int, year: Int, position: Int
    ) {
        // Get the first day of the month
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Month is 0-based in Calendar
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) // Sunday is 1
        // Weeks start on Monday, so a month starting on Sunday needs six leading cells
        var leadingDays = dayOfWeek - 2
        // Example: Monday (2) gives 0 leading cells, Wednesday (4) gives 2, and Sunday (1) gives
        // -1, which is raised to 6.
        if (leadingDays < 0) leadingDays = 6

        val list = LinkedHashMap<String, DashboardDto>()
        // Placeholder keys "0", "1", … cannot collide with yyyy-MM-dd keys, so `putAll` keeps them
        // first in insertion order.
        for (j in 0..<leadingDays) {
            val position1 = j.toString()
            list.put(position1, DashboardDto(isVisible = false))
        }

        for ((key, dashboard) in dayItems) {
            // Each key must parse as yyyy-MM-dd, or Joda throws `IllegalArgumentException`; the
            // flags compare it with the current date at the moment of this call.
            val formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd")
            val date = formatter.parseLocalDate(key)
            dashboard.localDate = date
            dashboard.isShimmering = date.isBefore(org.joda.time.LocalDate()) && dashboard.dashboardId == null
            dashboard.today = date.isEqual(org.joda.time.LocalDate())
            dashboard.futureDay =
                date.isAfter(org.joda.time.LocalDate())
        }

        list.putAll(dayItems)

        (weekAdapters
            .getOrNull(position)
            ?.also { adapter ->
                adapter.days = list.values.map { it.copy() }
                adapter.notifyDataSetChanged()
            })
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val (month, year) = months[position]
        val dayAdapter = DayAdapter(
            listener,
            kpiCount
        )
        val binding = holder.binding
        val recyclerView = binding.secondView as RecyclerView

        recyclerView.adapter = dayAdapter
        // Pads the list when pages are bound out of order. With one entry, binding position 3 adds
        // two unused adapters, and the branch below then appends the real one at index 3.
        while (weekAdapters.size < position) weekAdapters.add(DayAdapter(listener, kpiCount))
        if (position < weekAdapters.size) weekAdapters[position] = dayAdapter
        else weekAdapters.add(dayAdapter)

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1) // Month is 0-based
        calendar.set(Calendar.DAY_OF_MONTH, 1) // Set to the first day of the month
        val daysInMonth =
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH) // Get the actual number of days

        val list = LinkedHashMap<String, DashboardDto>()
        for (j in 1..daysInMonth) {
            val time = String.format(Locale.US, "%02d", j)
            // Zero-padded keys in the US locale match the yyyy-MM-dd pattern that `updateDayItems`
            // parses; for example, month 3, day 5 gives year-03-05.
            list["$year-${String.format(Locale.US, "%02d", month)}-$time"] = DashboardDto()
        }
        updateDayItems(list, month, year, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val rootView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.calendar_monrh_view_layout, parent, false)
        val daysView = ViewBindings.findChildViewById(rootView, R.id.days) as RecyclerView?
        if (daysView == null) {
            val missingId = rootView.resources.getResourceName(R.id.days)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val binding = ViewSwitchBinding(rootView as RelativeLayout, daysView, 1)
        val view = binding.firstView as RelativeLayout
        // Mirrors the page horizontally around its vertical axis.
        view.rotationY = 180f
        return MonthViewHolder(binding)
    }

    inner class MonthViewHolder(val binding: ViewSwitchBinding) :
        RecyclerView.ViewHolder(binding.firstView as RelativeLayout)
}
