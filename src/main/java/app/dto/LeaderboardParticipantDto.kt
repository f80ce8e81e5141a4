package app.dto

/**
 * isShimmering is mutable yet part of equals and hashCode.
 */
data class LeaderboardParticipantDto(
    val id: String? = null,
    val nickName: String? = null,
    val imagePath: String? = null,
    val isAdmin: Boolean = false,
    val isMe: Boolean = false,
    var isShimmering: Boolean = false
) {
    /** The participant's display name (the nickname), as the search matches it. */
    val name: String? get() = nickName
}
