/*
 * Holds the leaderboard settings screen state and starts its network calls. Each suspend method
 * builds a one-shot coroutine object with this view model and runs it. Results come back through
 * the MutableLiveData fields, which observers read, not as return values.
 */
package app.ui.leaderboardsettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dto.LeaderboardParticipantDto
import app.resource.Resource
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.dto.GroupLeaderboardItem
import network.LeaderboardRepository

/**
 * Internal so the coroutine classes in this module can call the repository through the view model.
 */
class LeaderboardSettingsViewModel(internal val leaderboardRepository: LeaderboardRepository) : ViewModel() {
    var isPrivate: Boolean? = null
    var linkUrl: String? = null
    var leaderboardId: String? = null
    var leaderboardTitle: String? = null
    var pageIndex = 0
    /**
     * Set by RemoveUserCallback when a participant is tapped; removeUser needs it and its id to be
     * non-null.
     */
    var selectedUser: LeaderboardParticipantDto? = null
    var newName: String? = null
    val updateNameResult = MutableLiveData<Resource<GroupLeaderboardItem>>()
    val removeUserResult = MutableLiveData<Resource<Unit>>()
    val usersResult = MutableLiveData<Resource<List<LeaderboardParticipantDto>>>()
    val linkInvalidatedResult = MutableLiveData<Resource<Boolean>>()
    val generateLinkResult = MutableLiveData<Resource<String>>()
    val currentGroupItem = MutableLiveData<GroupLeaderboardItem>()

    /** Same results as [updateNameResult]. */
    val changeNameResult get() = updateNameResult

    suspend fun getLeaderboardUsers(groupId: String) = GetLeaderboardUsersCoroutine(this, groupId)()

    /** Reloads the participants of the group [groupId]. */
    suspend fun getUsers(groupId: String) = getLeaderboardUsers(groupId)

    /**
     * Also needs newName to be non-null, or it throws before any request is made.
     */
    suspend fun removeUser() = RemoveUserCoroutine(this)()

    suspend fun generateLink(model: GroupLinkModel) = GenerateLinkCoroutine(this, model)()

    suspend fun invalidateLink(model: GroupLinkModel) = InvalidateLinkCoroutine(this, model)()

    suspend fun changeLeaderboardName(groupId: String, newName: String) =
        UpdateLeaderboardNameCoroutine(this, groupId, newName)()

}
