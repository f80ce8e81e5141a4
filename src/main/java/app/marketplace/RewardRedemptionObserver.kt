/*
 * Opens the redemption bottom sheet as soon as a reward is emitted. The sheet is filled with the
 * reward's image, code, id and formatted expiry date, plus fixed strings.
 */
package app.marketplace

import androidx.lifecycle.Observer
import app.bottle2.LocaleUtils
import entertainer.ui.EntertainerRedemptionSheet
import app.resource.getString as getString2
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.MarketPlaceFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RewardRedemptionObserver(private val fragment: MarketPlaceFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val selectedReward = value as RewardDto? ?: return
        // A null image URL or code becomes an empty string. A missing validUntil shows the current
        // date, formatted with basic_date_format and the app locale.
        EntertainerRedemptionSheet.Factory.newInstance(
            imageUrl = selectedReward.imageUrl ?: "",
            title = fragment.getString(R.string.yay_enjoy),
            isUsed = true,
            expirationDate = SimpleDateFormat(
                getString2(R.string.basic_date_format),
                LocaleUtils.getAppLocale(),
            ).format(
                Calendar.getInstance()
                    .apply { time = selectedReward.validUntil ?: Date() }
                    .time,
            ),
            description = fragment.getString(R.string.activated_entertainer_description),
            disclaimer = fragment.getString(R.string.activated_entertainer_disclaimer),
            code = selectedReward.code ?: "",
            rewardId = selectedReward.id,
        ).show(fragment.childFragmentManager, "entertainer_redemption")
    }
}
