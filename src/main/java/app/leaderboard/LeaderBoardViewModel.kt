/*
 * Holds the leaderboard screen's state as LiveData and fills it from LeaderboardRepository calls
 * run in viewModelScope. Each loader posts a loading state, waits for a NetworkResponse, and then
 * either posts success with the mapped domain object or passes the error response to postResult.
 * On success, creating or deleting a link triggers a forced reload of the group list, so the new
 * state shows without raising isLoading again. The getters near the end expose the same LiveData
 * under the names the screen observes. reset clears the cached groups and list.
 */
package app.leaderboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dto.GroupsDto
import app.dto.LeaderBoardDto
import app.dto.LeaderBoardUserDto
import app.dto.PreviousRoundDto
import app.logging.Logger
import app.resource.Resource
import app.resource.SingleLiveEvent
import app.util.postLoading
import app.util.postResult
import app.util.postSuccess
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.quavelio.data.network.adapters.NetworkResponse
import kotlinx.coroutines.launch
import network.LeaderboardRepository
import rank.Rank

class LeaderBoardViewModel(val leaderboardRepository: LeaderboardRepository) : ViewModel() {
    /**
     * Set back to 0 by reset. Nothing else in this class reads or writes it.
     */
    var roundIndex: Int = 0

    val leaderBoardData: MutableLiveData<LeaderBoardDto> = MutableLiveData()
    val previousColleaguesEvent = SingleLiveEvent<Resource<PreviousRoundDto?>>()
    val summary: MutableLiveData<LeaderBoardUserDto> = MutableLiveData()
    val participantCount: MutableLiveData<Int> = MutableLiveData()
    val userLeaderboardEvent: SingleLiveEvent<Resource<LeaderBoardDto>> = SingleLiveEvent()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val groupsEvent: MutableLiveData<Resource<GroupsDto>> = MutableLiveData()
    val createdLink: MutableLiveData<GroupLeaderboardItem> = MutableLiveData()
    val createLinkEvent: MutableLiveData<Resource<GroupLeaderboardItem>> = MutableLiveData()
    val deleteLinkEvent: MutableLiveData<Resource<GroupLeaderboardItem>> = MutableLiveData()
    val navigationEvent: MutableLiveData<Resource<Rank>> = MutableLiveData()
    val isRefreshing = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val isEnabled = MutableLiveData<Boolean>()
    val isVisible = MutableLiveData<Boolean>()
    val selectedGroup = MutableLiveData<GroupLeaderboardItem>()
    val isSelected = MutableLiveData<Boolean>()
    val isFirstLoad = MutableLiveData<Boolean>()
    /**
     * A var that reset replaces with a new list, so code still holding the old list keeps seeing
     * its old contents.
     */
    var groups: List<GroupLeaderboardItem> = ArrayList()
    /**
     * Unlike groups, this list is a val that reset clears in place, so every holder of the
     * reference sees it emptied.
     */
    val colleagues: ArrayList<Any> = ArrayList()

    fun loadLeaderboards(forceRefresh: Boolean) {
        // Only a non-forced load raises isLoading, and lowers it again once the response arrives.
        // Forced refreshes after a link change therefore leave the spinner flag alone.
        groupsEvent.postLoading()
        if (!forceRefresh) {
            isLoading.postValue(true)
        }
        viewModelScope.launch {
            when (val response = leaderboardRepository.getLeaderboards()) {
                is NetworkResponse.Success -> {
                    Logger.log("Get leaderboards success")
                    // The mapped GroupsDto is what observers of groupsEvent, also exposed as
                    // leaderboardStateUpdate, receive.
                    val result = response.body!!.toGroupsDomainModel()
                    groupsEvent.postSuccess(result)
                }
                is NetworkResponse.ErrorResponse -> {
                    groupsEvent.postResult(response)
                }
            }
            if (!forceRefresh) {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * Loads one page of ranked users. For example, forceRefresh = true skips the loading post,
     * sets isLoading to false at once, and on error passes LeaderBoardDto(isPaging = true) as the
     * fallback. forceRefresh = false posts loading and keeps isLoading true until the response
     * arrives.
     */
    fun loadLeaderBoardUsers(searchQuery: String?, page: Int, forceRefresh: Boolean) {
        if (!forceRefresh) {
            userLeaderboardEvent.postLoading()
        }
        // Assigned through value rather than postValue, so this must be called on the main thread,
        // and the flag changes before the coroutine starts.
        isLoading.value = !forceRefresh
        viewModelScope.launch {
            // The repository takes the page number as a string, so page 1 is sent as "1".
            when (val response = leaderboardRepository.getLeaderBoardUsers(page.toString(), searchQuery)) {
                is NetworkResponse.Success -> {
                    val body = response.body!!
                    val result = body.toDomain()
                    userLeaderboardEvent.postSuccess(result)
                    // Posts null when the body has no currentResult, because the safe call then
                    // yields null.
                    participantCount.postValue(body.currentResult?.totalCount)
                    // The same mapped result goes to both userLeaderboardEvent and
                    // leaderBoardData, and its previousWinner goes to summary.
                    leaderBoardData.postValue(result)
                    summary.postValue(result.previousWinner)
                    this@LeaderBoardViewModel.isLoading.postValue(false)
                }

                is NetworkResponse.ErrorResponse -> {
                    userLeaderboardEvent.postResult(response, LeaderBoardDto(isPaging = forceRefresh))
                    this@LeaderBoardViewModel.isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Wraps the given name in GroupLinkModel for the repository. generateLink forwards a group id
     * here as that name.
     */
    fun createLink(name: String) {
        createLinkEvent.postLoading()
        // Set synchronously on the caller's thread, so this must run on the main thread. Both
        // branches below post false again.
        isLoading.value = true
        val linkModel = GroupLinkModel(name)
        viewModelScope.launch {
            when (val response = leaderboardRepository.createLink(linkModel)) {
                is NetworkResponse.Success -> {
                    isLoading.postValue(false)
                    val createdLink = response.body!!.toLeaderboardItem()
                    Logger.log("Create link success: $createdLink")
                    createLinkEvent.postSuccess(createdLink)
                    // This reload is forced, so loadLeaderboards leaves isLoading at the false
                    // just posted and only groupsEvent reports progress.
                    loadLeaderboards(true)
                    // Qualified because the local createdLink shadows the property of the same
                    // name.
                    this@LeaderBoardViewModel.createdLink.postValue(createdLink)
                }

                is NetworkResponse.ErrorResponse -> {
                    isLoading.postValue(false)
                    createLinkEvent.postResult(response)
                }
            }
        }
    }

    fun deleteLink(name: String) {
        deleteLinkEvent.postLoading()
        isLoading.value = true
        val linkModel = GroupLinkModel(name)
        viewModelScope.launch {
            when (val response = leaderboardRepository.deleteLink(linkModel)) {
                is NetworkResponse.Success -> {
                    isLoading.postValue(false)
                    val deletedLink = response.body!!.toLeaderboardItem()
                    Logger.log("Delete link success: $deletedLink")
                    deleteLinkEvent.postSuccess(deletedLink)
                    // Refreshes the groups once the link is gone. The reload is again forced, so
                    // isLoading stays false.
                    loadLeaderboards(true)
                    // The deleted item is posted to createdLink, the same field createLink fills,
                    // so observers of leaderboardItem receive it as well.
                    this@LeaderBoardViewModel.createdLink.postValue(deletedLink)
                }

                is NetworkResponse.ErrorResponse -> {
                    isLoading.postValue(false)
                    deleteLinkEvent.postResult(response)
                }
            }
        }
    }

    // Requests raised by the banner and menu; their observers set them back to false.
    val shareLinkRequested = MutableLiveData<Boolean>()
    val leaveRequested = MutableLiveData<Boolean>()
    val settingsRequested = MutableLiveData<Boolean>()

    // The names the leaderboard screen observes, each one of the fields above.
    val shareRequest get() = isFirstLoad
    val roundInfo get() = isSelected
    val groupSelected get() = selectedGroup
    val shareLink get() = shareLinkRequested
    val quavaTro get() = leaveRequested
    val itemAction get() = settingsRequested
    val progress get() = showProgress
    val leaderboardData get() = leaderBoardData
    val rankCount get() = participantCount
    val leaderboardItem get() = createdLink
    val leaderboardState get() = userLeaderboardEvent
    val rankUpdate get() = navigationEvent
    val leaderboardStateUpdate get() = groupsEvent
    val linkGenerated get() = createLinkEvent
    val invalidateLink get() = deleteLinkEvent
    /**
     * A getter, so it returns whatever list groups holds when called, including the new empty list
     * after reset.
     */
    val savedGroups get() = groups

    /** Looks up the stored rank of a group; the result arrives through navigationEvent. */
    fun rank(id: String) {
        // The lookup runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { getRank(id) }
    }

    /** Stores the rank of a group. */
    fun rankUpdate(rank: Rank) {
        // The caller gets no completion signal, and the write is cancelled with viewModelScope if
        // the view model is cleared first.
        viewModelScope.launch { updateRank(rank) }
    }

    /**
     * Behaves exactly like loadLeaderboards; only the name differs.
     */
    fun loadLeaderboard(forceRefresh: Boolean) = loadLeaderboards(forceRefresh)

    /** Forgets the stored rank of a group (after leaving it). */
    suspend fun deleteRank(groupId: String) = deleteRankCoroutine(groupId, this)

    /** Invalidates the invitation link of a group (the menu's "invalidate link"). */
    fun invalidateLink(groupId: String) = deleteLink(groupId)

    /** Creates an invitation link for a group (the menu's "generate link"). */
    fun generateLink(groupId: String) = createLink(groupId)

    /** Loads the previous round of [groupId] into previousColleaguesEvent, posting the in-progress state first. */
    fun loadPreviousColleagues(groupId: String?) {
        previousColleaguesEvent.postLoading()
        // Qualified with the package so the call names the top-level suspend function, not this
        // member of the same name. Passing false means an error fallback carries isPaging = false.
        viewModelScope.launch { app.leaderboard.loadPreviousColleagues(this@LeaderBoardViewModel, groupId, false) }
    }

    /** Loads the first page of a group's leaderboard. */
    fun loadGroupLeaderboard(groupId: String) = loadLeaderBoardUsers(groupId, 1, false)

    /**
     * postValue lets this be called off the main thread. The value is applied later on the main
     * thread, so an immediate read of isLoading.value may still see the old value.
     */
    fun setLoaded(loaded: Boolean) {
        isLoading.postValue(loaded)
    }

    /** Forgets the loaded groups and list, as after a sign-in with another account. */
    fun reset() {
        groups = ArrayList()
        colleagues.clear()
        roundIndex = 0
        // Posted rather than set, so selectedGroup still holds the old group until the main thread
        // applies the null.
        selectedGroup.postValue(null)
    }
}
