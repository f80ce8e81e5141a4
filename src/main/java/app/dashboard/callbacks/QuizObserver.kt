/*
 * Adds a newly observed quiz to the dashboard carousel unless it repeats the most recent one.
 */
package app.dashboard.callbacks

import androidx.lifecycle.Observer
import app.dto.DashboardItem
import com.quavelio.data.models.dto.QuizDto
import com.quavelio.ui.dashboard.view.DashboardFragment

internal class QuizObserver(private val fragment: DashboardFragment) : Observer<QuizDto?> {

    override fun onChanged(quiz: QuizDto?) {
        quiz?.let {
            val lastQuizDto: QuizDto? = fragment.run {
                carouselAdapter.items
                    .filterIsInstance<DashboardItem.QuizItem>()
                    .lastOrNull()
                    ?.quiz
            }
            // Only the last QuizItem is compared. For example, with quiz ids 5 then 7 in the
            // carousel, an incoming 5 is added again, but an incoming 7 is not.
            if (it.id != lastQuizDto?.id) {
                fragment.carouselAdapter.addItem(DashboardItem.QuizItem(it))
                fragment.refreshCarousel()
            }
        }
    }
}
