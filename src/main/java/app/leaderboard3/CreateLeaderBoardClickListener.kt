/*
 * Submits the current title as a new group when a click event of any type arrives. It first posts
 * loading, clears the title, disables input and marks the result as loading. It then creates the
 * group in the view model's coroutine scope. On success it publishes the converted item, logs an
 * analytics event and stores the group id in preferences. On an error response it restores the
 * form. Responses of any other kind change nothing further, so the loading state stays.
 */
package app.leaderboard3

import androidx.lifecycle.viewModelScope
import app.bottle2.AnalyticsLogger
import app.bottle2.PrefsStore
import app.util.postError
import app.util.postLoading
import app.util.postSuccess
import com.quavelio.data.models.api.GroupResponse
import com.quavelio.data.network.adapters.NetworkResponse
import com.quavelio.ui.leaderboard.createLeaderboardFlow.createLeaderboardName.CreateLeaderBoardNameFragment
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.functions.Consumer

internal class CreateLeaderBoardClickListener<T : Any>(
    private val fragment: CreateLeaderBoardNameFragment
) : Consumer<T> {
    override fun accept(it: T) {
        with(fragment.viewModel) {
            // Read before the title is cleared below, so the trimmed name is kept both for the
            // request and for restoring the form on error.
            val name = "${titleLiveData.value}".trim()

            with(loadingLiveData) { postValue(true) }
            with(titleLiveData) { postValue(null) }
            with(enabledLiveData) { postValue(false) }
            with(resultLiveData) { postLoading() }

            viewModelScope.launch {
                val response = leaderboardRepository.createGroup(name)
                if (response is NetworkResponse.Success) {
                    // The body is asserted non-null, so a success without a body throws here
                    // inside the coroutine.
                    val leaderboardResponse: GroupResponse = response.body!!
                    with(resultLiveData) { postSuccess(leaderboardResponse.toLeaderboardItem()) }

                    AnalyticsLogger.logEventWithDefaults("create leaderboard")
                    leaderboardResponse.id.let { groupId ->
                        PrefsStore.group = groupId
                    }
                } else if (response is NetworkResponse.ErrorResponse) {
                    // Restore the form so the user can retry
                    with(loadingLiveData) { postValue(false) }
                    // Puts back the trimmed name captured before the request, which the name
                    // observer writes into the text field again.
                    with(titleLiveData) { postValue(name) }
                    with(enabledLiveData) { postValue(true) }
                    with(resultLiveData) { postError(response) }
                }
            }
        }
    }
}
