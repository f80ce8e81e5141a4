/*
 * Describes one activity tab filter. Only selected can change, and type defaults to NONE's value
 * of -1.
 */
package sustainability

data class ActivityTabFilterItem(
    val icon: ActivityTabFilterIcon? = null,
    val title: String? = null,
    var selected: Boolean? = false,
    val type: Int? = ActivityType.NONE.value,
    val shimmering: Boolean? = false,
)
