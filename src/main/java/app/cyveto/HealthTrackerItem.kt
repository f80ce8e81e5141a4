/*
 * Tile state for one health source: icon resource, title, checked and loading flags.
 */
package app.cyveto

import app.domain.HealthSource

data class HealthTrackerItem(
        val type: HealthSource = HealthSource.NONE,
        val image: Int = 0,
        val title: String = "",
        var isChecked: Boolean = false,
        var isLoading: Boolean = false,)
