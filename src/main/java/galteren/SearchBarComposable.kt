/*
 * Renders the event search bar, bound to the view model's search query state. The first callback
 * sets the query to null without refetching. The second stores the given text and then calls
 * fetchActivities, so the fetch sees the new query.
 */
package galteren

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.SearchBarComponent
import com.quavelio.R
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

@Composable
fun SearchBarComposable(fragment: ActivitiesFragment) {
    val searchQueryState by fragment.viewModel.searchQueryState.collectAsState()
    SearchBarComponent(
        Modifier.fillMaxWidth(),
        searchQueryState,
        fragment.getString(R.string.search_events_by_name),
        { fragment.viewModel.mutableSearchQuery.value = null },
        {
            fragment.viewModel.mutableSearchQuery.value = it
            fragment.viewModel.fetchActivities()
        })
}
