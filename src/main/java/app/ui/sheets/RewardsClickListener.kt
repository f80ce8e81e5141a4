/*
 * Dismisses the points sheet on each click, then taps the rewards item in its
 * bottomNavigationView, which onViewCreated assigns.
 */
package app.ui.sheets

import android.view.View
import com.quavelio.R
import io.reactivex.rxjava3.functions.Consumer

class RewardsClickListener<T>(private val fragment: PointsRewardBottomSheet) : Consumer<Unit> {
    override fun accept(value: Unit) {
        fragment.dismiss()
        fragment.bottomNavigationView.findViewById<View>(R.id.rewardsFragment).performClick()
    }
}
