/*
 * Handles each change to the title text with the same logic as the view model's checkText.
 * Non-blank text is posted as the title together with the count of remaining characters. Blank
 * text posts null and a count of 20.
 */
package app.leaderboard3

import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment

internal class TitleTextChangedHandler(private val fragment: CreateLeaderBoardNameFragment) :
    (CharSequence) -> Unit {
    override fun invoke(cs: CharSequence) {
        with(fragment.viewModel) {
            val title = cs.toString()
            val isNotEmpty = title.isNotBlank()
            with(titleLiveData) {
                // Remaining characters out of a maximum of 20
                if (isNotEmpty) {
                    // Length includes surrounding spaces: "Team A" posts "14", and "  ab" posts
                    // "16".
                    charCountLiveData.postValue((20 - title.length).toString())
                    postValue(title)
                } else {
                    charCountLiveData.postValue(20.toString())
                    postValue(null)
                }
            }
        }
    }
}
