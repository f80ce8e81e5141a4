package galteren

import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment
import java.util.Date

/**
 * Class used in order to set end date in [ActivitiesViewModel]
 * @param fragment [ActivitiesFragment] - instance of the fragment
 */
public class DateFilterEndHandler(private val fragment: ActivitiesFragment) : (Long) -> Unit {
    /**
     * The date is epoch milliseconds; activities refresh right after the end date is set.
     */
    override fun invoke(date: Long) {
        with(fragment.viewModel) {
            setEndDate(Date(date))

            refreshActivities()
        }

    }
}
