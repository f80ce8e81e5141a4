/*
 * Opens a redemption bottom sheet for a redeemed reward, showing its image, code and expiry date
 * along with fixed texts and isUsed set to true. A null reward opens nothing.
 */
package app.marketplace

import app.bottle2.LocaleUtils
import app.resource.getString as getString2
import com.quavelio.R
import com.quavelio.data.models.dto.RewardDto
import com.quavelio.ui.marketplace.view.RedeemedItemsFragment
import entertainer.ui.EntertainerRedemptionSheet
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RedemptionDialogHandler(
    private val fragment: RedeemedItemsFragment
) : (RewardDto?) -> Unit {
    override fun invoke(reward: RewardDto?) {
        reward?.let {
            val calendar = Calendar.getInstance()
            // A missing validUntil falls back to the current time, so the sheet then shows today's
            // date as the expiry.
            calendar.time = it.validUntil ?: Date()
            // The expiry is formatted with a date pattern taken from a string resource, in the
            // current app locale. A missing image URL or code is passed as an empty string.
            val entertainerRedemptionSheet = EntertainerRedemptionSheet.Factory.newInstance(
                imageUrl = it.imageUrl ?: "",
                title = fragment.getString(R.string.yay_enjoy),
                isUsed = true,
                expirationDate = SimpleDateFormat(getString2(R.string.basic_date_format), LocaleUtils.currentLocale())
                    .format(calendar.time),
                description = fragment.getString(R.string.activated_entertainer_description),
                disclaimer = fragment.getString(R.string.activated_entertainer_disclaimer),
                code = it.code ?: "",
                rewardId = it.id,
            )
            entertainerRedemptionSheet.show(
                fragment.childFragmentManager,
                "entertainer_redemption"
            )
        }
    }
}
