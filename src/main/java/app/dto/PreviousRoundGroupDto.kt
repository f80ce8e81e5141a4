package app.dto

/**
 * Every parameter has a default, so this can be built with no arguments. Counts default to -1,
 * which a real zero count never equals.
 */
data class PreviousRoundGroupDto(
    val id: String = "",
    val policyId: String = "",
    val name: String = "",
    val target: Int = -1,
    val completedFromTarget: Int = -1,
    val celebrationRequired: Boolean = false,
    val totalCount: Int = -1,
    val requiredUsers: Int = -1,
    val usersWhoVotedCount: Int = -1,
    val usersNeeded: Int = -1,
    val winnersCount: Int = -1,
    val currentUser: LeaderBoardUserDto? = null,
    val users: List<LeaderBoardUserDto>? = null,
    val eligible: Boolean = false,
    val targetReached: Boolean = false,
    val prize: PrizeTypeDto = PrizeTypeDto("", 0, null),
    val prizePercentage: Double = 0.1,
    val compensationPoints: Int = 50
) {
    /** Whether the group reached its target in that round (its prizes are unlocked). */
    val complete: Boolean get() = targetReached

    /** The signed-in user's row in that round. */
    val user: LeaderBoardUserDto? get() = currentUser

    /** Points collected toward the target. */
    val progress: Int get() = completedFromTarget
}
