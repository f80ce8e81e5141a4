/*
 * Shows a Material 3 date picker dialog while a shared Boolean state is true and reports the
 * confirmed day through a callback. The picker's initial value is shifted by the JVM's current
 * zone offset. A SelectableDates object limits days and years to a window around the given start
 * and end dates. An optional label button sets the selection back to a preset day and fades away
 * once that day is picked. Confirming or dismissing sets the shared state back to false, which
 * closes the dialog.
 */
package app.datepicker

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.FontFamilies
import app.bottle2.DateUtils2
import app.util.addToDate
import com.quavelio.R
import java.util.Calendar
import java.util.Date

/**
 * The caller owns showDialog: setting it true opens the dialog, and every exit path here sets it
 * false. startDateMillis, initialDateMillis and selectedDateMillis all default to the same
 * instant, taken from DateUtils2 when the function is called. onDateSelected defaults to a no-op,
 * so confirming then only closes the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDatePicker(
    showDialog: MutableState<Boolean>,
    endDateMillis: Long,
    startDateMillis: Long = DateUtils2.instance.now().time,
    initialDateMillis: Long = startDateMillis,
    label: String? = null,
    selectedDateMillis: Long = startDateMillis,
    onDateSelected: (Long) -> Unit = {},
) {
    // Nothing is composed while the flag is false. Because the picker state is remembered inside
    // this branch, it is forgotten when the dialog closes, and it starts again from initialMillis
    // each time the dialog opens.
    if (showDialog.value) {
        // DatePicker works in UTC, so local dates are shifted by the time zone offset

        // Get timezone offset from JVM, in minutes
        val timeZoneOffsetMinutes = run {
            // ZONE_OFFSET plus DST_OFFSET gives the default zone's current offset in milliseconds,
            // and dividing by 60000 turns it into whole minutes. For example, a zone 2 hours ahead
            // with no daylight saving gives 7200000 / 60000 = 120, and initialMillis then moves
            // forward by 120 * 60000 = 7200000 ms.
            val cal = java.util.Calendar.getInstance()
            (cal.get(java.util.Calendar.ZONE_OFFSET) + cal.get(java.util.Calendar.DST_OFFSET)) / 60000
        }

        // Add timezone offset to get proper initial value
        val initialMillis = (initialDateMillis + timeZoneOffsetMinutes * 60000L)

        // Create custom date selectable list with timezone adjustment
        val dateValidator = object : SelectableDates {
            // The picker calls this for each day it may draw. Every call reads a fresh Calendar
            // instance for each offset it needs.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // Get timezone offset for calculations
                val tzOffset = run {
                    val cal = java.util.Calendar.getInstance()
                    (cal.get(java.util.Calendar.ZONE_OFFSET) + cal.get(java.util.Calendar.DST_OFFSET)) / 60000
                }

                // Subtract offset from the start date
                val startDateUtc = startDateMillis - tzOffset

                // Allowable start: one day before the start date, taken at day end, so the start
                // day itself is selectable
                val allowableStartDate = Date(startDateUtc)
                allowableStartDate.addToDate(Calendar.DATE, -1)
                val allowableStartMinMillis = DateUtils2.instance.getCalendarAtHour(
                    date = allowableStartDate,
                    hour = 0,
                    dayEnd = true
                ).time.time

                val endTzOffset = run {
                    val cal = java.util.Calendar.getInstance()
                    (cal.get(java.util.Calendar.ZONE_OFFSET) + cal.get(java.util.Calendar.DST_OFFSET)) / 60000
                }
                val endDateUtc = endDateMillis - endTzOffset

                // Allowable end: one day after the end date, taken at day end
                val allowableEndDate = Date(endDateUtc)
                allowableEndDate.addToDate(Calendar.DATE, 1)
                val allowableEndMaxMillis = DateUtils2.instance.getCalendarAtHour(
                    date = allowableEndDate,
                    hour = 0,
                    dayEnd = true
                ).time.time

                // Shift the picker's UTC value by the local offset before comparing
                val dateTzOffset = run {
                    val cal = java.util.Calendar.getInstance()
                    (cal.get(java.util.Calendar.ZONE_OFFSET) + cal.get(java.util.Calendar.DST_OFFSET)) / 60000
                }
                val localTimeMillis = utcTimeMillis + dateTzOffset
                // Both bounds are inclusive. A day is enabled only when its shifted value is no
                // earlier than the start bound and no later than the end bound. Days outside this
                // window are drawn with the disabled colours set below.
                return allowableStartMinMillis <= localTimeMillis && localTimeMillis <= allowableEndMaxMillis
            }

            // Years are read in the default time zone and checked inclusively. This repeats the
            // year calculation used for yearRange, so the year list and this check agree.
            override fun isSelectableYear(year: Int): Boolean {
                // Years of the start and end dates
                val cal1 = java.util.Calendar.getInstance().apply { timeInMillis = startDateMillis }
                val startYear = cal1.get(java.util.Calendar.YEAR)
                val cal2 = java.util.Calendar.getInstance().apply { timeInMillis = endDateMillis }
                val endYear = cal2.get(java.util.Calendar.YEAR)
                return startYear <= year && year <= endYear
            }
        }

        // Calculate yearRange as IntRange
        val yearRange = run {
            // Get years from start and end date
            val cal1 = java.util.Calendar.getInstance().apply { timeInMillis = startDateMillis }
            // For a start date in year Y and an end date in year Y + 2, the picker offers Y..Y+2,
            // which is three years. If the end year comes before the start year, the range is
            // empty.
            val startYear = cal1.get(java.util.Calendar.YEAR)
            val cal2 = java.util.Calendar.getInstance().apply { timeInMillis = endDateMillis }
            val endYear = cal2.get(java.util.Calendar.YEAR)
            startYear..endYear
        }

        // Create DatePickerState
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialMillis,
            initialDisplayedMonthMillis = initialMillis,
            yearRange = yearRange,
            selectableDates = dateValidator
        )

        // The label button fades out once the picked day is the same as selectedDateMillis
        val currentSelection = datePickerState.selectedDateMillis
        // The target is 0 when the picker's current selection is the same day as
        // selectedDateMillis, and 1 otherwise, including when nothing is selected. The 400 ms
        // tween animates the label button's share of the row between these values. The confirm
        // button keeps a fixed weight of 1, so it widens as the label button shrinks.
        val labelButtonWeight by animateFloatAsState(
            targetValue = if (currentSelection != null &&
                DateUtils2.instance.isSameDay(selectedDateMillis, currentSelection)
            ) 0f else 1f,
            animationSpec = tween(400),
            label = ""
        )

        // No dismissButton is passed, so the confirm slot's row holds every button the dialog
        // shows.
        DatePickerDialog(
            onDismissRequest = {
                // Dismiss the dialog when the user clicks outside the dialog or on the back
                // button. If you want to disable that functionality, simply use an empty
                // onDismissRequest.
                showDialog.value = false
            },
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A zero weight is not allowed, so the button is left out once fully faded
                    if (labelButtonWeight > 0f && label != null) {
                        // Clicking writes selectedDateMillis straight into the picker state,
                        // without the offset added to initialMillis. If DateUtils2 then reports
                        // the same day, the weight animates to 0 and this button leaves the row.
                        Button(
                            onClick = { datePickerState.selectedDateMillis = selectedDateMillis },
                            modifier = Modifier.padding(end = 8.dp).weight(labelButtonWeight),
                            border = BorderStroke(
                                2.dp,
                                colorResource(R.color.quavelio_green_light).copy(alpha = 0.15f)
                            ),
                            colors = ButtonDefaults.buttonColors()
                                .copy(containerColor = colorResource(R.color.navy_card_background))
                        ) {
                            // A single line keeps the label from wrapping while its weighted width
                            // shrinks during the fade.
                            Text(
                                text = label,
                                maxLines = 1,
                                style = TextStyle(
                                    color = colorResource(R.color.quavelio_green_light),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = FontFamilies.fontFamily
                                )
                            )
                        }
                    }
                    // With no day selected, the click only closes the dialog and the callback is
                    // not invoked. onDateSelected runs before the flag is cleared.
                    Button(
                        onClick = {
                            // DatePicker returns UTC midnight, pass directly to onDateSelected
                            datePickerState.selectedDateMillis?.let { onDateSelected(it) }
                            showDialog.value = false
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = colorResource(R.color.quavelio_green_light).copy(alpha = 0.15f)
                        )
                    ) {
                        // The confirm text comes from a string resource, while the label text is
                        // passed in by the caller.
                        Text(
                            text = stringResource(R.string.confirm),
                            style = TextStyle(
                                color = colorResource(R.color.quavelio_green_light),
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamilies.fontFamily
                            )
                        )
                    }
                }
            },
            colors = DatePickerDefaults.colors()
                .copy(containerColor = colorResource(R.color.navy_card_background))
        ) {
            // With the title, the headline and the mode toggle all turned off, only the calendar
            // grid and the year list are shown. The disabled colours use 0.2 alpha, which marks
            // days and years rejected by dateValidator. A transparent divider hides the line under
            // the header.
            DatePicker(
                state = datePickerState,
                title = null,
                headline = null,
                showModeToggle = false,
                colors = DatePickerDefaults.colors().copy(
                    containerColor = colorResource(R.color.navy_card_background),
                    weekdayContentColor = Color.White,
                    navigationContentColor = Color.White,
                    yearContentColor = Color.White,
                    disabledYearContentColor = Color.White.copy(alpha = 0.2f),
                    currentYearContentColor = Color.White,
                    selectedYearContentColor = Color.White,
                    disabledSelectedYearContentColor = Color.White.copy(alpha = 0.2f),
                    selectedYearContainerColor = colorResource(R.color.quavelio_green),
                    disabledSelectedYearContainerColor = colorResource(R.color.quavelio_green).copy(alpha = 0.2f),
                    dayContentColor = Color.White,
                    disabledDayContentColor = Color.White.copy(alpha = 0.2f),
                    selectedDayContentColor = Color.White,
                    disabledSelectedDayContentColor = Color.White.copy(alpha = 0.2f),
                    selectedDayContainerColor = colorResource(R.color.quavelio_green),
                    disabledSelectedDayContainerColor = colorResource(R.color.quavelio_green).copy(alpha = 0.2f),
                    todayContentColor = Color.White,
                    todayDateBorderColor = colorResource(R.color.quavelio_green),
                    dividerColor = Color.Transparent
                )
            )
        }
    }
}
