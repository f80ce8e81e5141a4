/*
 * Orders rewards by released, ascending; compareValues puts null before non-null.
 */
package app.rewards

import com.quavelio.data.models.dto.RewardDto

class RewardByReleasedComparator : Comparator<RewardDto> {
    override fun compare(o1: RewardDto, o2: RewardDto): Int {
        return compareValues(o1.released, o2.released)
    }
}
