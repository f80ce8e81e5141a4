/*
 * A sealed set of dashboard entry kinds, each wrapping its own payload.
 */
package app.dto

import com.quavelio.data.models.dto.QuizDto

sealed class DashboardItem {

    /**
     * Nothing? admits only null, so this entry carries no payload.
     */
    data class OfferItem(val data: Nothing? = null) : DashboardItem()
    data class ScratchAndPlay(val data: ScratchAndPlayDto) : DashboardItem()

    data class QuizItem(val quiz: QuizDto) : DashboardItem()
}
