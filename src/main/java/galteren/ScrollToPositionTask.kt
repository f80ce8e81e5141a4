package galteren

import androidx.recyclerview.widget.LinearLayoutManager
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

/**
 * Class used as task which is posted on rvActivities in order to scroll to the cached position of the selected filter
 * @property fragment [ActivitiesFragment] - fragment where we use rvActivities
 * @property position [Int] - selected filter type whose cached scroll position is restored
 *
 */
internal class ScrollToPositionTask(private val fragment: ActivitiesFragment, private val position: Int) : Runnable{
    override fun run() {
        val layoutManager: LinearLayoutManager = fragment.binding.rvActivities.layoutManager as LinearLayoutManager
        // The cache is keyed by filter type, not list index; a type with no cached entry scrolls
        // back to the top.
        val lastScrolledPos = fragment.viewModel.pageCounts[position]
        layoutManager.scrollToPosition(lastScrolledPos?:0)
    }
}
