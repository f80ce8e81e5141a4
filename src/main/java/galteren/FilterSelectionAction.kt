/*
 * Switches the activities screen to a tapped filter type, but only when it differs from the
 * current selection. It saves the scroll position, records the type in the view model, queues a
 * scroll restore, marks the matching filter as selected and pushes copies to the filter adapter.
 * It then shows cached activities for JOIN or RECYCLE, or the fragment's filtered list for any
 * other type, fetching fresh data when nothing is cached.
 */
package galteren

import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import app.activities.list.FilterAdapter
import app.util.ViewUtils
import sustainability.ActivityType
import sustainability.ActivityTabFilterItem as FilterState

/**
 * Class used in order to filter the activities and set podcast adapter if needed
 * @property fragment [ActivitiesFragment] - instance of the fragment
 */
internal class FilterSelectionAction(
    private val fragment: ActivitiesFragment,
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        // Tapping the already selected type does nothing; a null selection always counts as a
        // change.
        if (fragment.viewModel.selectedId == null || fragment.viewModel.selectedId != type) {
            fragment.saveScrollPosition()
            fragment.viewModel.selectedId = type
            val binding = fragment.binding
            // Runs later on the view's message queue and scrolls to the position cached for this
            // type in pageCounts, or 0 if none.
            binding.rvActivities.post(ScrollToPositionTask(fragment, type))
            fragment.filterAdapter?.let { filterAdapter ->
                fragment.filters.forEach { filter -> filter.selected = filter.type == type }

                val oldItems = filterAdapter.currentList
                val newItems = fragment.filters

                if (FilterAdapter.hasChanges(oldItems, newItems)) {
                    // Submits copies rather than the fragment's own filter objects, whose selected
                    // flags were just changed in place.
                    filterAdapter.submitList(newItems.map(FilterState::copy))
                }
            }

            // Keeps the selected filter tab visible; -1 means no filter matched the type and
            // nothing is scrolled.
            val filterPosition = fragment.filters.indexOfFirst { it.selected == true }
            if (filterPosition != -1) {
                binding.rvFilters.scrollToPosition(filterPosition)
            }


            if (type == ActivityType.JOIN.value || type == ActivityType.RECYCLE.value) {
                val filteredActivities = fragment.activities.filter { it.event.category == type }
                if (filteredActivities.isEmpty()) {
                    ViewUtils.hide(binding.rvActivities)
                    ViewUtils.hide(binding.filters)
                    ViewUtils.hide(binding.searchBar)

                    // An empty JOIN list fetches fresh activities, while an empty RECYCLE list
                    // shows the coming-soon panel instead.
                    if (type != ActivityType.RECYCLE.value) {
                        ViewUtils.hide(binding.clRecycleComingSoon)
                        fragment.viewModel.getActivitiesFresh(type, false)
                    } else {
                        ViewUtils.hide(binding.tvNoEvents)
                        ViewUtils.hide(binding.tvNoMatches)
                        ViewUtils.show(binding.clRecycleComingSoon)
                    }

                } else {
                    ViewUtils.hide(binding.tvNoEvents)
                    ViewUtils.hide(binding.tvNoMatches)
                    ViewUtils.hide(binding.clRecycleComingSoon)
                    ViewUtils.show(binding.rvActivities)
                    ViewUtils.show(binding.filters)
                    ViewUtils.show(binding.searchBar)

                    fragment.activitiesAdapter?.submitItems(filteredActivities)
                }

            } else {
                ViewUtils.hide(binding.filters)
                ViewUtils.hide(binding.searchBar)
                ViewUtils.hide(binding.clRecycleComingSoon)

                // Any other type hides the filter and search bars; an empty filtered list triggers
                // a fresh podcast fetch instead of showing items.
                val filteredActivities = fragment.filteredActivities
                if (filteredActivities.isEmpty()) {
                    fragment.viewModel.getPodcastsFresh()
                } else {
                    ViewUtils.hide(binding.tvNoMatches)
                    ViewUtils.hide(binding.tvNoEvents)
                    fragment.activitiesAdapter?.submitItems(filteredActivities)
                    ViewUtils.show(binding.rvActivities)
                }
            }

            // Falls back to 0 when no activities adapter exists yet.
            fragment.lastPosition = fragment.activitiesAdapter?.countPodcastAndEvents() ?: 0

        }
    }
}
