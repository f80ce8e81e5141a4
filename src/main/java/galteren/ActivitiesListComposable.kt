/*
 * Renders the activity date and filter card from the fragment's view model. Five state flows are
 * collected so the card recomposes on each change, and the card's three callbacks write the date
 * range, the end date and the filter choice back to the view model.
 */
package galteren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.datepicker.EventCard
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

@Composable
fun ActivitiesListComposable(fragment: ActivitiesFragment) {
    val startDate by fragment.viewModel.startDate.collectAsState()
    val selectedDate by fragment.viewModel.selectedDate.collectAsState()
    val endDate by fragment.viewModel.endDate.collectAsState()
    val filterList by fragment.viewModel.filter.collectAsState()
    val selectedFilter by fragment.viewModel.selectedFilter.collectAsState()

    EventCard(
        selectedDate.time,
        endDate.time,
        startDate.time,
        filterList,
        selectedFilter,
        { fragment.viewModel.saveDateRange(it) },
        { fragment.viewModel.saveEndDate(it) },
        { fragment.viewModel.updateFilterState(it) }
    )
}
