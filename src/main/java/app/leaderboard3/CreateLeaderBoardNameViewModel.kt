package app.leaderboard3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import com.quavelio.data.models.dto.GroupLeaderboardItem
import network.LeaderboardRepository

class CreateLeaderBoardNameViewModel(val leaderboardRepository: LeaderboardRepository) : ViewModel() {
    /**
     * Null means the field is blank or a create request is in flight.
     */
    val titleLiveData = MutableLiveData<String>()

    /**
     * Remaining characters as text, from "20" down.
     */
    val charCountLiveData = MutableLiveData<String>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val enabledLiveData = MutableLiveData<Boolean>()

    val resultLiveData = MutableLiveData<Resource<GroupLeaderboardItem>>()

    /**
     * Checks a typed title: a blank one posts null (confirm disabled) and resets the counter to 20;
     * otherwise the title and the remaining characters out of 20 are posted.
     */
    fun checkText(text: CharSequence) {
        val title = text.toString()
        if (title.isNotBlank()) {
            charCountLiveData.postValue((20 - title.length).toString())
            titleLiveData.postValue(title)
        } else {
            charCountLiveData.postValue(20.toString())
            titleLiveData.postValue(null)
        }
    }
}
