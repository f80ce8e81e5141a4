/*
 * Data for one welcome screen page, which is visible unless set otherwise.
 */
package app.dto

data class WelcomeScreenDto(
        val id: Int = 0,
        val imageResource: Int = 0,
        val screenTitle: String = "",
        val screenDescription: String = "",
        val visible: Boolean = true,
)
