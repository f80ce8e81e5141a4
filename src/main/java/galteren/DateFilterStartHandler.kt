package galteren

import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import java.util.Date

/**
 * Class used in order to set start date in [ActivitiesViewModel]
 * @param fragment [ActivitiesFragment] - instance of the fragment
 */
internal class DateFilterStartHandler(private val fragment: ActivitiesFragment) : (Long) -> Unit {
    /**
     * The date is epoch milliseconds; activities refresh right after the start date is set.
     */
    override fun invoke(date: Long) {
        with(fragment.viewModel) {
            setStartDate(Date(date))
            refreshActivities()
        }
    }

}
