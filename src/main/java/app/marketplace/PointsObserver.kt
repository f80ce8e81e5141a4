/*
 * Applies a new user's balance to MarketPlaceFragment. It stores points and credits on the
 * fragment, hands them to the adapters of the three reward lists and refreshes them, then shows
 * the balance, its labels and the points icon.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.dto.UserDto
import app.resource.getQuantityString as getQuantityString2
import app.util.formatGrouped
import app.util.setTooltip as setAccessibilityLabel
import app.util.ViewUtils.show
import com.quavelio.R
import app.entertainer.ui.MerchantAdapter as EntertainerRewardsAdapter
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import app.rewards.RewardsAdapter as PackageRewardsAdapter
import app.rewards.RewardsAdapter2 as RewardsAdapter

class PointsObserver(private val fragment: MarketPlaceFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val userDto = value as UserDto? ?: return
        // Points are converted to Int and kept in rewardsPage, while credits go to merchantsPage
        // unchanged; every adapter and label below reads these fragment fields.
        fragment.rewardsPage = userDto.points.toInt()
        fragment.merchantsPage = userDto.credits
        val merchantAdapter = fragment.binding.topList.adapter as EntertainerRewardsAdapter
        merchantAdapter.userPoints = fragment.rewardsPage
        merchantAdapter.notifyDataSetChanged()
        val loveAdapter = fragment.binding.bottomList.adapter as RewardsAdapter
        loveAdapter.userPoints = fragment.rewardsPage
        loveAdapter.notifyDataSetChanged()
        val rewardsAdapter = fragment.binding.mainList.adapter as PackageRewardsAdapter
        rewardsAdapter.userPoints = fragment.rewardsPage
        rewardsAdapter.userCredits = fragment.merchantsPage
        // The main list refreshes only the range covering allRewards, whereas the other two
        // adapters redraw everything.
        rewardsAdapter.notifyItemRangeChanged(0, rewardsAdapter.allRewards.size)
        fragment.binding.tvPoints.text = fragment.rewardsPage.formatGrouped()
        fragment.binding.tvPoints.setAccessibilityLabel(
            fragment.rewardsPage.formatGrouped()
        )
        fragment.binding.fourthPanel.contentDescription =
            "${fragment.rewardsPage} ${getQuantityString2(R.plurals.points, fragment.rewardsPage)}"
        fragment.binding.ivPointsIcon.show()
    }
}
