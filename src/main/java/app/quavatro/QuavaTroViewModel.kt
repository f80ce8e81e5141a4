package app.quavatro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import network.LeaderboardRepository
import app.resource.Resource

class QuavaTroViewModel(
    val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    /**
     * Stays empty until a leave request gets a success or error response.
     */
    val leaveResult = MutableLiveData<Resource<Unit>>()

    /** Leaves the group of [groupLinkModel]; the result arrives through leaveResult. */
    suspend fun leaveGroup(groupLinkModel: com.quavelio.data.models.api.GroupLinkModel) = quavaTro(groupLinkModel)

}
