/*
 * Callback that scrolls the dashboard to the carousel item for a game target. A quiz target
 * smooth-scrolls the carousel to the quiz item, a scratch target to the scratch item, and both
 * then scroll the page to the carousel. A null target does nothing.
 */
package app.dashboard.callbacks

import app.domain.GameType as CarouselTarget
import com.quavelio.ui.dashboard.view.DashboardFragment

class ScrollToActiveEventHandler(val fragment: DashboardFragment) : (CarouselTarget?) -> Unit {
    override fun invoke(target: CarouselTarget?) {
        val gk = target ?: return
        with(fragment) {
            // While the dashboard view model is active, the target's value is kept as
            // pendingScrollTarget. This also happens for targets that are neither quiz nor
            // scratch.
            if (dashboardViewModel.isActive) pendingScrollTarget = gk.value
            if (gk.value == CarouselTarget.QUIZ.value) {
                val carouselAdapter = fragment.carouselAdapter
                val index = carouselAdapter!!.indexOfQuizItem()
                binding.carousel.smoothScrollToPosition(index, true)
                binding.scrollView.scrollToY(binding.carousel.y.toInt())
                return@with
            }
            if (gk.value == CarouselTarget.SCRATCH.value) {
                val carouselAdapter = fragment.carouselAdapter
                val index = carouselAdapter!!.indexOfScratchItem()
                binding.carousel.smoothScrollToPosition(index, true)
                binding.scrollView.scrollToY(binding.carousel.y.toInt())
            }
        }
    }
}
