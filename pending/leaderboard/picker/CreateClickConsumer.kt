package leaderboard.picker

import rq.b_2

class CreateClickConsumer(private val sheet: LeaderboardPickerSheet) : b_2<Unit> {
    override fun c(value: Unit) {
        // postValue delivers on a later main-thread pass, after this dismiss runs.
        sheet.viewModel.isVisible.postValue(true)
        sheet.dismissSheet()
    }

}
