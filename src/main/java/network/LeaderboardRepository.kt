/*
 * Declares the leaderboard calls: suspend network requests for groups, rounds, participants,
 * votes, membership and invite links, each answering with a NetworkResponse whose error side is an
 * ErrorModel, plus suspend calls that clear, save, look up and delete locally stored Rank entries.
 * The default methods in the trailing block add other names and only forward to the abstract ones,
 * so an implementation has to supply only the abstract members.
 */
package network

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.GetConfigResponse
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.api.GroupResponse
import com.quavelio.data.models.api.GroupsResponse
import com.quavelio.data.models.api.JoinLeaderBoardResponse
import com.quavelio.data.models.api.LeaderBoardResponse
import com.quavelio.data.models.api.LeaderboardParticipantResponse
import com.quavelio.data.models.api.PreviousRoundResponse
import com.quavelio.data.network.adapters.NetworkResponse
import rank.Rank

/**
 * Leaderboard groups, rankings, votes and membership, plus the locally stored ranks.
 */
interface LeaderboardRepository {
    suspend fun createLeaderboard(name: String): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * Takes a cursor string and an optional group id, returning a LeaderBoardResponse.
     */
    suspend fun getLeaderBoard(cursor: String, groupId: String?): NetworkResponse<LeaderBoardResponse, ErrorModel>

    /**
     * Differs from getLeaderBoard only in letter case; this one takes a group id and answers with
     * a single GroupResponse.
     */
    suspend fun getLeaderboard(id: String): NetworkResponse<GroupResponse, ErrorModel>

    suspend fun updateLeaderboard(id: String, name: String): NetworkResponse<GroupResponse, ErrorModel>

    suspend fun getParticipants(id: String): NetworkResponse<List<LeaderboardParticipantResponse>, ErrorModel>

    /**
     * The id is nullable here, unlike the other id-taking calls.
     */
    suspend fun getPreviousRound(id: String?): NetworkResponse<PreviousRoundResponse, ErrorModel>

    suspend fun getGroup(leagueLinkModel: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    suspend fun joinGroup(leagueLinkModel: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    suspend fun leaveGroup(leagueLinkModel: GroupLinkModel): NetworkResponse<Void, ErrorModel>

    suspend fun getGroups(): NetworkResponse<GroupsResponse, ErrorModel>

    suspend fun getConfig(): NetworkResponse<GetConfigResponse, ErrorModel>

    suspend fun joinLeaderboard(id: String): NetworkResponse<JoinLeaderBoardResponse, ErrorModel>

    suspend fun removeUser(id: String, userId: String): NetworkResponse<Void, ErrorModel>

    suspend fun voteForLeaderboard(id: String): NetworkResponse<Void, ErrorModel>

    suspend fun clearRanks()

    suspend fun saveRank(account: Rank)

    /**
     * The result is nullable, so callers must handle a missing Rank.
     */
    suspend fun getRank(email: String): Rank?

    suspend fun deleteRank(id: String)

    suspend fun createLink(leagueLinkModel: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    suspend fun deleteLink(leagueLinkModel: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    // Names the callers use for the members above.
    suspend fun getLeaderboards() = getGroups()

    suspend fun fetchConfig() = getConfig()

    suspend fun fetchLeaderboardDetails(id: String) = getLeaderboard(id)

    /**
     * getLeaderBoardUsers (capital B) goes to getLeaderBoard, while getLeaderboardUsers below goes
     * to getParticipants; mixing them up changes the request.
     */
    suspend fun getLeaderBoardUsers(cursor: String, groupId: String?) = getLeaderBoard(cursor, groupId)

    suspend fun createGroup(name: String) = createLeaderboard(name)

    suspend fun vote(id: String) = voteForLeaderboard(id)

    suspend fun getLeaderboardUsers(id: String) = getParticipants(id)

    suspend fun updateLeaderboardName(id: String, name: String) = updateLeaderboard(id, name)

    suspend fun getLeaderBoardSummary(id: String?) = getPreviousRound(id)

    /**
     * Forwards to leaveGroup, whose success carries no body (Void).
     */
    suspend fun quavaTro(leagueLinkModel: GroupLinkModel) = leaveGroup(leagueLinkModel)

    /**
     * Forwards to clearRanks.
     */
    suspend fun deleteAllRanks() = clearRanks()

    suspend fun updateRank(account: Rank) = saveRank(account)

    /**
     * Both link aliases answer with a GroupResponse, from createLink and deleteLink.
     */
    suspend fun generateLink(leagueLinkModel: GroupLinkModel) = createLink(leagueLinkModel)

    suspend fun invalidateLink(leagueLinkModel: GroupLinkModel) = deleteLink(leagueLinkModel)
}
