/*
 * Reacts to each Unit event from an RxJava stream by moving the fragment's pager one page forward
 * with smooth scrolling. On the last page it navigates up instead, and it logs an
 * IllegalArgumentException from the navigator rather than letting it escape.
 */
package app.howitworks

import com.quavelio.ui.leaderboard.howItWorks.HowItWorksFragment
import app.logging.Logger
import io.reactivex.rxjava3.functions.Consumer

internal class NextButtonListener<T>(private val fragment: HowItWorksFragment) : Consumer<Unit> {

    @Suppress("MagicNumber")
    override fun accept(it: Unit) {
        val viewPager = fragment.binding.viewPager
        // With 3 screens, items 0 and 1 advance; item 2 is the last one and leaves.
        if (viewPager.currentItem < fragment.screens.size - 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        } else {
            val navigationManager = fragment.navigationManager
            try {
                navigationManager.navigator.navigateUp()
            } catch (e: IllegalArgumentException) {
                Logger.error(e)
            }
        }
    }
}
