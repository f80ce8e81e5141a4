/*
 * RxJava consumer that dismisses the PointsRewardBottomSheet whenever a click arrives.
 */
package app.ui.sheets

import io.reactivex.rxjava3.functions.Consumer

class LaterClickListener<T>(private val fragment: PointsRewardBottomSheet) : Consumer<Unit> {
    override fun accept(value: Unit) {
        fragment.dismiss()
    }
}
