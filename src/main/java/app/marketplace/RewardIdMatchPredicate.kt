/*
 * Matches rewards whose rewardCodeId equals the resource's data; null data matches only null ids.
 */
package app.marketplace

import app.resource.Resource
import com.quavelio.data.models.dto.RewardDto

class RewardIdMatchPredicate(
    private val resource: Resource<String>
) : (RewardDto) -> Boolean {
    override fun invoke(dto: RewardDto) = dto.rewardCodeId == resource.data
}
