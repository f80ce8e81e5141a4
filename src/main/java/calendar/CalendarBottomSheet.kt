/*
 * Shows a bottom sheet with a calendar header whose back and forward arrows step through months
 * or, in day mode, through days, with a close button and a back button. The view model's
 * calendarState and the SetDate events from SyncEventBus (subscribed in onResume) both redraw the
 * header through updateCalendarUi. isDayMode is the state they share: SetDate events write it, and
 * the arrow observers and the calendarState observer read it. The back button and the hardware
 * back key both remove the fragment tagged "calendar_day_fragment" and show the view of
 * "calendar_fragment" again. A failed month load shows an error banner whose action dismisses the
 * sheet.
 */
package calendar

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.commit
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBottomSheetDialogFragment
import com.quavelio.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import garviRel.CalendarViewModel
import com.quavelio.databinding.DashboardHistoryBottomsheetBinding
import app.bottle2.formatDateLocalized
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.ClickObserver as ConsumerObserver
import app.resource.ResourceState
import com.jakewharton.rxbinding4.view.clicks as viewClicks
import schedulers.AppSchedulers
import app.sync.SyncEvent
import app.sync.SyncEventBus
import org.joda.time.LocalDate as CalendarDate
import app.ui.ErrorBannerState
import com.jakewharton.rxbinding4.view.clicks
import app.util.ViewUtils.hide
import app.util.ViewUtils.show

class CalendarBottomSheet : BaseBottomSheetDialogFragment<ViewBinding>() {
    /**
     * The arrow observers read this at click time, so a SetDate event that changes it also changes
     * what the next arrow click steps by.
     */
    var isDayMode: Boolean = false
    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives only as long as this
     * sheet; DiViewModelFactory builds the instance.
     */
    private val viewModelLazy = createViewModelLazy(
        CalendarViewModel::class,
        { viewModelStore },
        factoryProducer = { DiViewModelFactory(this, null) }
    )
    override val themeResId: Int = R.style.BottomSheetDialogTheme_Primary
    /**
     * Holds the last shown month so that the load error message can name it; only non-null
     * calendar states update it.
     */
    private var currentMonthText = CalendarDate().formatter().format(null)

    override fun inflateBinding(): ViewBinding {
        return DashboardHistoryBottomsheetBinding.inflate(layoutInflater)
    }
    val viewModel: CalendarViewModel
        get() = viewModelLazy.value

    override fun setupObservers() {
        viewModel.calendarState
            .observe(viewLifecycleOwner) { calendarDate ->
                if (calendarDate != null) {
                    currentMonthText = calendarDate.formatter().format(null)
                    updateCalendarUi(calendarDate, isDayMode)
                }
            }
        // Only the Error state is handled. The message is first built from currentMonthText, then
        // updateMessageFromResource may change it from the resource before the banner is
        // dispatched on the coordinator.
        viewModel.monthDataState.observe(viewLifecycleOwner) {
            if (it != null && it.state == ResourceState.Error) {
                val errorState = ErrorBannerState(
                    message = getString(R.string.loading_month_Error, currentMonthText),
                    actionListener = { dismiss() }
                )
                errorState.updateMessageFromResource(requireContext(), it)

                dispatchResource(it, errorState, (binding!! as DashboardHistoryBottomsheetBinding).coordinator)
            }
        }
    }

    override fun onContentReady() {
        with(binding!! as DashboardHistoryBottomsheetBinding) {
            val closeObserver = ConsumerObserver<Unit> { dismiss() }
            closeBtn.clicks().subscribe(closeObserver)
            closeObserver.start()

            // The same button steps by a day or by a month, depending on isDayMode at the moment
            // of the click.
            val backArrowObserver = ConsumerObserver<Unit> {
                if (isDayMode) {
                    viewModel.decrementDay()
                } else {
                    viewModel.decrementMonth()
                }
            }
            arrowBack.viewClicks().subscribe(backArrowObserver)
            backArrowObserver.start()

            val forwardArrowObserver = ConsumerObserver<Unit> {
                if (isDayMode) {
                    viewModel.incrementDay()
                } else {
                    viewModel.incrementMonth()
                }
            }
            arrowForward.viewClicks().subscribe(forwardArrowObserver)
            forwardArrowObserver.start()

            val backButtonObserver = ConsumerObserver<Unit> {
                // Runs as one transaction, so the day view is removed and the month view is shown
                // together; with no day fragment present, the month view is still shown.
                childFragmentManager.commit(false) {
                    childFragmentManager.findFragmentByTag("calendar_day_fragment")
                        ?.let { remove(it) }
                    childFragmentManager.findFragmentByTag("calendar_fragment")
                        ?.view
                        ?.show()
                }
            }
            backButton.clicks().subscribe(backButtonObserver)
            backButtonObserver.start()
        }
    }

    /**
     * In day mode, forward is disabled from yesterday on. For example, if today is day 10 of the
     * current month, shown days 9 and 10 disable it. On day 1 of a month the bound is 0, so every
     * shown day of that month disables forward.
     */
    private fun updateCalendarUi(calendarDate: CalendarDate, withDay: Boolean) = with(binding!! as DashboardHistoryBottomsheetBinding) {
        // The month-and-year text is the default header; day mode overwrites it with the full
        // date.
        var formattedString = formatDateLocalized(calendarDate.date(), "MMMM yyyy")
        if (withDay) {
            arrowBack.contentDescription = getString(R.string.previous_day_button)
            arrowForward.contentDescription = getString(R.string.next_day_button)
            // from yesterday on in the current month, disable forward
            // on the first day of 2018, disable back
            if (calendarDate.day() >= (CalendarDate().day() - 1) && calendarDate.year() == (CalendarDate().year()) && calendarDate.month() == (CalendarDate().month())) {
                // The arrow and its image are always switched together so that the image looks
                // enabled exactly when its button is.
                arrowForwardImg.isEnabled = false
                arrowForward.isEnabled = false
                arrowBackImg.isEnabled = true
                arrowBack.isEnabled = true

            } else if (calendarDate.day() <= 1 && calendarDate.year == 2018 && calendarDate.month() <= 1) {
                arrowForwardImg.isEnabled = true
                arrowForward.isEnabled = true
                arrowBackImg.isEnabled = false
                arrowBack.isEnabled = false

            } else {
                arrowForwardImg.isEnabled = true
                arrowForward.isEnabled = true
                arrowBackImg.isEnabled = true
                arrowBack.isEnabled = true

            }
            // In day mode the back button takes the place of the close button, so leaving goes
            // back to the month view first.
            backButton.show()
            closeBtn.hide()
            formattedString = formatDateLocalized(calendarDate.date(), "d MMMM yyyy")
        } else {
            arrowBack.contentDescription = getString(R.string.previous_month_button)
            arrowForward.contentDescription = getString(R.string.next_month_button)

            // Because this check comes first, any shown month from the current one onward in the
            // current year disables forward before the 2018 bound is tested.
            if (calendarDate.month() >= (CalendarDate().month()) && calendarDate.year() == (CalendarDate().year())) {
                arrowForwardImg.isEnabled = false
                arrowForward.isEnabled = false
                arrowBackImg.isEnabled = true
                arrowBack.isEnabled = true
            } else if (calendarDate.month() <= 1 && calendarDate.year == 2018) {
                arrowForwardImg.isEnabled = true
                arrowForward.isEnabled = true
                arrowBackImg.isEnabled = false
                arrowBack.isEnabled = false
            } else {
                arrowForwardImg.isEnabled = true
                arrowForward.isEnabled = true
                arrowBackImg.isEnabled = true
                arrowBack.isEnabled = true
            }
            closeBtn.show()
            backButton.hide()
        }

        dayMonth.text = formattedString
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Only a released back key that was not canceled is handled. Returning true consumes it
        // while a day view is open; returning false leaves the default back handling, which closes
        // the sheet.
        dialog.setOnKeyListener { _, keyCode, event ->
            // a released back key first closes an open day view
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event != null && event.action == KeyEvent.ACTION_UP && !event.isCanceled
            ) {
                val dayFragment = childFragmentManager.findFragmentByTag("calendar_day_fragment")
                if (dayFragment != null) {
                    childFragmentManager.commit {
                        remove(dayFragment)
                    }
                    childFragmentManager.findFragmentByTag("calendar_fragment")?.view?.show()
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onResume() {
        // The subscription is added to disposables, which ties its lifetime to the base class.
        // isDayMode is set before the redraw, so later arrow clicks use the new mode. Events other
        // than SetDate are ignored.
        disposables.add(
            SyncEventBus.bus
                .subscribeOn(AppSchedulers.background)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Update the UI on a date change
                    when (it) {
                        is SyncEvent.SetDate -> {
                            isDayMode = it.withDay
                            updateCalendarUi(it.date, it.withDay)
                        }
                        else -> {}
                    }
                }
        )

        super.onResume()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
