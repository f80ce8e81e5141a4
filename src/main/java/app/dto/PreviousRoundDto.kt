package app.dto

/**
 * The -1 defaults mean round and group count are unset. A null groups value is distinct from an
 * empty list.
 */
data class PreviousRoundDto(
    val roundNumber: Int = -1,
    val groupCount: Int = -1,
    val groups: List<PreviousRoundGroupDto?>? = null,
    val isPaging: Boolean = false,
    /** False when the summary could not be fetched. */
    val isAvailable: Boolean = true,
    val celebration: GetConfigDto = GetConfigDto()
)
