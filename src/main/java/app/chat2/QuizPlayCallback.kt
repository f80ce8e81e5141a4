/*
 * Turns any value it accepts into an onQuizSelected call, with this item's quiz, on the adapter's
 * current listener.
 */
package app.chat2

import app.dto.DashboardItem as DashboardCarouselDto
import io.reactivex.rxjava3.functions.Consumer

class QuizPlayCallback<T : Any>( val adapter: CarouselAdapter, val quizItem: DashboardCarouselDto.QuizItem) : Consumer<T> {

    override fun accept(value: T) {
        adapter.listener?.onQuizSelected(quizItem.quiz)
    }
}
