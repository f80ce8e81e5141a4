/*
 * Holds the submit flag that the leaderboard submit and change observers share.
 */
package app.leaderboard2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CreateLeaderboardViewModel: ViewModel()
{
    val submitState = MutableLiveData<Boolean?>()
}
