/*
 * Builds a Compose header for an event list: an optional filter chip on the left and a date range
 * selector on the right, together with the date pickers and filter sheet they open. EventCard
 * turns its millisecond timestamps into labels and owns three boolean states. Clicks on FilterItem
 * or on either ActionLabel inside DateRangeRow set one of those states to true. That state is then
 * read by showDatePicker or FilterBottomSheet to display the matching dialog. DateRangeRow
 * measures its two labels and gives both the larger width so they line up.
 */
package app.datepicker

import android.text.format.DateUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottle2.formatDateLocalized
import app.bottle2.isSameDay
import app.dto.CampaignSubCategoryDto
import app.sheets.FilterBottomSheet
import app.theme.FontFamilies
import app.util.conditional
import app.util.formatAsHalfAnd
import app.util.textSizeSp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quavelio.R
import java.util.Date

/**
 * A single-line bold text pill with a faint tinted background, clickable without a ripple because
 * indication is null.
 */
@Composable
fun ActionLabel(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // One resolved color serves both the text and the background at 5% alpha, so the pill stays in
    // the same hue as its text.
    val greenColor = colorResource(R.color.quavelio_green_light)
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(3.dp))
            .background(greenColor.copy(alpha = 0.05f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(8.dp)
            .wrapContentHeight(),
        maxLines = 1,
        style = TextStyle(
            color = greenColor,
            fontSize = textSizeSp(13),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
        ),
    )
}

/**
 * Shows the start and end labels around a "to" separator and keeps both labels at an equal minimum
 * width, taken from whichever measured wider.
 */
@Composable
fun  DateRangeRow(
    modifier: Modifier = Modifier,
    startLabel: String = "Today",
    endLabel: String = "Last Event",
    onStartClick: () -> Unit = {},
    onEndClick: () -> Unit = {},
) {
    // Measured pixel widths reported by onSizeChanged; both are 0 until the first layout pass.
    var startWidthPx by remember { mutableIntStateOf(0) }
    var endWidthPx by remember { mutableIntStateOf(0) }
    // Example: if the start label measures 120px and the end label 90px, commonWidthPx is 120 and
    // both labels get a minimum of 120px converted to dp.
    val commonWidthPx = maxOf(startWidthPx, endWidthPx)
    val commonWidthDp = with(LocalDensity.current) { commonWidthPx.toDp() }

    // ── date row: two action labels + "to" ────────────────────────────────────────
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.navy_card_background))
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The minimum width is requested only once some width has been measured. onSizeChanged
        // sits after widthIn, so the width it reports already includes that minimum.
        ActionLabel(
            text = startLabel,
            modifier = Modifier
                .fillMaxHeight()
                .conditional(commonWidthPx > 0) { widthIn(min = commonWidthDp) }
                .onSizeChanged { startWidthPx = it.width },
            onClick = onStartClick,
        )
        Text(
            text = "to",
            style = TextStyle(
                color = Color.White,
                fontSize = textSizeSp(11),
                fontFamily = FontFamilies.fontFamily,
            )
        )
        ActionLabel(
            text = endLabel,
            modifier = Modifier
                .fillMaxHeight()
                .conditional(commonWidthPx > 0) { widthIn(min = commonWidthDp) }
                .onSizeChanged { endWidthPx = it.width },
            onClick = onEndClick,
        )
    }
}

/**
 * A clickable card that shows the filter's icon and name, followed by a down arrow that signals it
 * opens a chooser.
 */
@Composable
fun FilterItem(
    filter: CampaignSubCategoryDto,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.navy_card_background))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the icon and name all space not taken by the arrow, so a long name is
        // ellipsized instead of pushing the arrow out.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The "all events" entry uses a bundled drawable. Every other filter loads imagePath
            // through Coil. Both are drawn at 20dp and tinted white.
            if (filter.isAllEvents) {

                Image(
                    painterResource(R.drawable.ic_all_events),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )

            } else {

                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(filter.imagePath)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }

            Text(
                text = filter.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.White,
                    fontSize = textSizeSp(13),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            )
        }

        Icon(
            Icons.Rounded.KeyboardArrowDown,
            contentDescription = "",
            tint = Color.White
        )
    }
}

/**
 * startDate, lastEventDate and today are epoch milliseconds. filters feeds the bottom sheet, and
 * selectedFilter drives the chip.
 */
@Composable
fun EventCard(
    startDate: Long,
    lastEventDate: Long,
    today: Long,
    filters: List<CampaignSubCategoryDto>?,
    selectedFilter: CampaignSubCategoryDto?,
    onStartDateSelected: (Long) -> Unit = {},
    onEndDateSelected: (Long) -> Unit = {},
    onFilterChange: (CampaignSubCategoryDto) -> Unit = {},
) {
    // These are held as MutableState objects rather than delegated values, so the state objects
    // themselves can be passed to showDatePicker.
    var showStartPicker = remember {
        mutableStateOf(false)
    }
    var showEndPicker = remember {
        mutableStateOf(false)
    }

    var isFilterSheetVisible = remember {
        mutableStateOf(false)
    }

    // A start date on the current device day shows the localized "today" text. Any other day is
    // formatted with the "dd MMM, yy" pattern.
    val stringStartData = if (DateUtils.isToday(startDate)) {
        stringResource(R.string.today).formatAsHalfAnd()
    } else {
        formatDateLocalized(Date(startDate), "dd MMM, yy")
    }

    // The first branch compares against the passed-in today, while the second uses DateUtils
    // against the system clock. When lastEventDate falls on the same day as today, the "last
    // event" text takes precedence over "today".
    val stringEndData = if (isSameDay(lastEventDate, today)) {
        stringResource(R.string.last_event)
    } else if (DateUtils.isToday(lastEventDate)) {
        stringResource(R.string.today).formatAsHalfAnd()
    } else {
        formatDateLocalized(Date(lastEventDate), "dd MMM, yy")
    }

    // These labels are passed to the two pickers, separately from the row labels computed above.
    val todayLabel = stringResource(R.string.today).formatAsHalfAnd()
    val lastEvent = stringResource(R.string.last_event)

    // IntrinsicSize.Max combined with fillMaxHeight on the children makes the chip and the date
    // row share the height of the taller one.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chip appears only when a filter is selected. Its weight lets it fill the space the
        // date row leaves over.
        selectedFilter?.let {
            FilterItem(
                filter = selectedFilter,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                onClick = {
                    isFilterSheetVisible.value = true
                })
        }

        // ── date row: two action labels + "to" ────────────────────────────────────────
        DateRangeRow(
            modifier = Modifier.fillMaxHeight(),
            startLabel = stringStartData,
            endLabel = stringEndData,
            onStartClick = { showStartPicker.value = true },
            onEndClick = { showEndPicker.value = true },
        )
    }

    // The start picker receives lastEventDate as endDateMillis and opens at the current startDate.
    showDatePicker(
        showDialog = showStartPicker,
        endDateMillis = lastEventDate,
        initialDateMillis = startDate,
        label = todayLabel,
        onDateSelected = onStartDateSelected
    )

    // The end picker receives startDate and today as its start and end bounds, and opens at
    // lastEventDate with today passed as selectedDateMillis.
    showDatePicker(
        showDialog = showEndPicker,
        startDateMillis = startDate,
        endDateMillis = today,
        initialDateMillis = lastEventDate,
        label = lastEvent,
        selectedDateMillis = today,
        onDateSelected = onEndDateSelected
    )

    // The sheet is composed only when a filter list exists. Dismissing it resets the visibility
    // flag, and a chosen entry is forwarded to onFilterChange.
    filters?.let {
        FilterBottomSheet(
            isVisible = isFilterSheetVisible.value,
            eventTypes = it,
            selectedEvent = selectedFilter,
            onDismiss = { isFilterSheetVisible.value = false },
            onEventSelected = onFilterChange
        )
    }
}
