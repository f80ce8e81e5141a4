package galteren

import app.dto.CampaignSubCategoryDto
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

/**
 * Sets the selected sub-category filter and refreshes the activities
 * @param fragment [ActivitiesFragment] - instance of the fragment
 */
class UpdateFilterStateAction(private val fragment: ActivitiesFragment) : (CampaignSubCategoryDto) -> Unit {
    override fun invoke(it: CampaignSubCategoryDto) {
        with(fragment.viewModel) {
            // The sub-category is stored before refreshing, so the refresh uses the new filter.
            mutableSelectedFilter.value = it
            refreshActivities()
        }

    }
}
