/*
 * Orders rewards by releasedOn, ascending; compareValues puts null before any non-null value.
 */
package app.rewards

import com.quavelio.data.models.dto.RewardDto

class RewardByReleasedOnComparator : Comparator<RewardDto> {
    override fun compare(o1: RewardDto, o2: RewardDto): Int {
        return compareValues(o1.releasedOn, o2.releasedOn)
    }
}
