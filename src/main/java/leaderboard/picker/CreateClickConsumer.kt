/*
 * Posts true to the view model's share-link value on a create click, then dismisses the sheet.
 */
package leaderboard.picker

import io.reactivex.rxjava3.functions.Consumer

class CreateClickConsumer(private val sheet: LeaderboardPickerSheet) : Consumer<Unit> {
    override fun accept(value: Unit) {
        sheet.viewModel.shareLink.postValue(true)
        sheet.dismissSheet()
    }

}
