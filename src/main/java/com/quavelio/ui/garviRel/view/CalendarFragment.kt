/*
 * Shows a swipeable month calendar backed by a CalendarViewModel that is created through
 * HistoryViewModelFactory and stored with a parent-derived owner. When the view is created, the
 * fragment labels the weekday headers and builds a MonthAdapter sized by the user's enabled KPI
 * count. It fills the adapter with (month, year) pairs, newest first, and then hooks listener
 * objects that receive this fragment to the view model's calendarState and monthDataState.
 */
package com.quavelio.ui.garviRel.view

import app.calendar.MonthAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.ui.base.BaseBottomNavFragment
import calendar.CalendarDayItemsCallback
import calendar.CalendarMonthChangedListener
import calendar.CalendarMonthDataHandler
import calendar.CalendarPageChangeListener
import com.quavelio.R
import garviRel.CalendarViewModel
import com.quavelio.databinding.CalendarFragmentBinding
import org.joda.time.LocalDate as CalendarDate
import app.di.OwnerViewModelStoreProvider
import app.di.ParentFragmentViewModelOwner
import app.di.viewBinding
import app.bottle2.PrefsStore

class CalendarFragment : BaseBottomNavFragment(R.layout.calendar_fragment) {

    /**
     * The store owner is ParentFragmentViewModelOwner wrapping this fragment, and the instance is
     * built lazily on first access with a null key.
     */
    val viewModel by createViewModelLazy(
        CalendarViewModel::class,
        OwnerViewModelStoreProvider(ParentFragmentViewModelOwner(this)),
        factoryProducer = { HistoryViewModelFactory(this, null) }
    )
    val binding: CalendarFragmentBinding by viewBinding(CalendarFragmentBinding::bind)
    /**
     * These fields are read once at construction, so they keep the starting month even if the
     * fragment outlives a month boundary.
     */
    var calendar = CalendarDate()
    var currentYear = calendar.year
    var currentMonth = calendar.monthOfYear
    val monthItems = mutableListOf<Pair<Int, Int>>()
    private var firstLoad = true
    var selectedPosition = 0
    /** Set to load the month data even when the month is unchanged (as on the first load). */
    var scrollPending = firstLoad

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.Monday.textView.text = getString(R.string.monday)
        binding.Tuesday.textView.text = getString(R.string.tuesday)
        binding.Wednesday.textView.text = getString(R.string.wednesday)
        binding.thursday.textView.text = getString(R.string.thursday)
        binding.friday.textView.text = getString(R.string.friday)
        binding.saturday.textView.text = getString(R.string.saturday)
        binding.sunday.textView.text = getString(R.string.sunday)

        val securePrefs = PrefsStore.securePrefs
        // Safe calls fall back to 5 only when the user or its kpis is null, so an empty list gives
        // 0.
        val size = PrefsStore.getUser()?.kpis?.filter { it.isEnabled }?.size ?: 5
        val adapter = MonthAdapter(
            CalendarDayItemsCallback(this),
            size
        )
        // Mirrors the pager about its vertical axis, so position 0 (the newest month) sits at the
        // right and older months lie to its left.
        binding.calendarPager.rotationY = 180F
        binding.calendarPager.adapter = adapter
        binding.calendarPager.registerOnPageChangeCallback(CalendarPageChangeListener(this))
        // This local shadows the currentYear property and is read fresh on each view creation.
        val currentYear = CalendarDate().year
        // The list is a fragment field that survives view recreation, so clearing it stops months
        // being appended twice.
        monthItems.clear()

        // (month, year) pairs from the current month back to January 2018, newest first
        for (year in currentYear downTo 2018) {
            for (month in 12 downTo 1) {
                // With current month 3, the current year adds 3, 2, 1, and each earlier year adds
                // 12 down to 1, giving 12 × (currentYear − 2018) + 3 entries that end at (1,
                // 2018).
                if (year != currentYear || month <= CalendarDate().monthOfYear) {
                    monthItems.add(Pair(month, year))
                }
            }
        }
        // The map gives the adapter its own list, so later changes to monthItems only reach it by
        // reassigning months.
        adapter.months = monthItems.map { Pair(it.first, it.second) }
        adapter.notifyDataSetChanged()
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.calendarState.observe(viewLifecycleOwner, CalendarMonthChangedListener(this));
        viewModel.monthDataState.observe(viewLifecycleOwner, CalendarMonthDataHandler(this));
    }
}
