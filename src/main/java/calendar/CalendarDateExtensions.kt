package calendar

import garviRel.CalendarViewModel
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate

// Readings of a calendar date under the names the calendar screens use.

/** Day of the month, 1-31. */
fun LocalDate.day(): Int = dayOfMonth

/** Month of the year, 1-12. */
fun LocalDate.month(): Int = monthOfYear

/** The date at the start of its day in the default time zone. */
fun LocalDate.date(): Date = toDate()

/** The month field; `formatter().format(locale)` gives the month's name ("May"). */
fun LocalDate.formatter(): LocalDate.Property = monthOfYear()

/** The field's value as text in [locale] (the default locale when null), e.g. a month's name. */
fun LocalDate.Property.format(locale: Locale?): String = getAsText(locale)

// The arrow steps of the calendar sheet.

fun CalendarViewModel.decrementDay() = goBackDay()

fun CalendarViewModel.decrementMonth() = goBack()

fun CalendarViewModel.incrementDay() = goForwardDay()

fun CalendarViewModel.incrementMonth() = goForward()

/** The server's id of the day's dashboard; null for a day without data yet. */
internal val app.dto.DashboardDto.dashboardId: String? get() = id

/** [app.calendar.MonthAdapter.updateDayItems] for any map of days; the map's order is kept. */
fun app.calendar.MonthAdapter.updateDayItems(
    dayItems: Map<String, app.dto.DashboardDto>,
    month: Int,
    year: Int,
    position: Int
) = updateDayItems(LinkedHashMap(dayItems), month, year, position)
