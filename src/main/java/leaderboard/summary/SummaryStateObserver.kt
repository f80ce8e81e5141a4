package leaderboard.summary

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.dto.PreviousRoundDto
import app.resource.Resource
import app.resource.ResourceState
import com.quavelio.databinding.LeaderboardRoundSummaryBinding
import leaderboard.LeaderboardAdapter as SummaryPagerAdapter

/**
 * Fills the pager from the shared summary result. Only a non-null Success state does anything;
 * null, which is posted on dismiss, and every other state are ignored.
 */
class SummaryStateObserver(private val sheet: SummaryBottomSheet) : Observer<Resource<PreviousRoundDto>?> {

    override fun onChanged(value: Resource<PreviousRoundDto>?) {
        if (value != null && value.state == ResourceState.Success) {
            (value.data?.groups?.filterNotNull()?.toMutableList() ?: mutableListOf()).let { summaries ->
                (sheet.binding as LeaderboardRoundSummaryBinding).summaryPager.apply {
                    // ViewPager2 rejects a limit of 0, so an empty list keeps the default limit
                    offscreenPageLimit = if (summaries.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else summaries.size
                    (adapter as SummaryPagerAdapter).apply {
                        // Null data or null groups become an empty list.
                        groups = summaries
                        // All groups are reported as inserted from the first page, so an empty
                        // list inserts nothing.
                        notifyItemRangeInserted(SummaryBottomSheet.DEFAULT_INDEX, summaries.size)
                    }
                }
            }
        }

    }
}
