/*
 * Implements the leaderboard repository contract by forwarding each leaderboard, group and link
 * call to LeaderboardService, wrapping plain string arguments in the request body objects the
 * service expects. The rank methods use the AccountRepository held as ranksDatabaseDao instead. No
 * state is held besides the two injected dependencies, and the methods can be called in any order.
 */
package app.data.remote

import app.data.AccountRepository
import network.LeaderboardRepository as LeaderboardsRepository
import app.gamification.api.LeaderboardService
import com.quavelio.data.models.api.CreateLeaderBoardBody
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.api.JoinLeaderBoardBody
import com.quavelio.data.models.api.RemoveUserBody
import com.quavelio.data.models.api.UpdateLeaderboardBody
import com.quavelio.data.models.api.VoteForLeaderboardBody
import rank.Rank

class LeaderboardRepository(
    private val leaderboardService: LeaderboardService,
    private val ranksDatabaseDao: AccountRepository
) : LeaderboardsRepository {

    override suspend fun createLeaderboard(name: String) =
        leaderboardService.createLeaderboard(CreateLeaderBoardBody(name))

    override suspend fun getLeaderBoard(
        cursor: String,
        groupId: String?
    ) = leaderboardService.getLeaderBoard(cursor, "20", groupId)

    override suspend fun getLeaderboard(id: String) =
        leaderboardService.getLeaderboardDetails(id)

    override suspend fun updateLeaderboard(id: String, name: String) =
        leaderboardService.updateLeaderboard(UpdateLeaderboardBody(id, name))

    override suspend fun getParticipants(id: String) =
        leaderboardService.getParticipants(id)

    override suspend fun getPreviousRound(id: String?) = leaderboardService.getPreviousRound(id)

    override suspend fun getGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.getGroup(leagueLinkModel)

    override suspend fun joinGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.joinGroup(leagueLinkModel)

    override suspend fun leaveGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.leaveGroup(leagueLinkModel)

    override suspend fun getGroups() =
        leaderboardService.getGroups()

    override suspend fun getConfig() =
        leaderboardService.getConfig()

    override suspend fun joinLeaderboard(
        id: String
    ) = leaderboardService.joinLeaderboard(JoinLeaderBoardBody(id))

    /**
     * The body takes userId first and the leaderboard id second, the reverse of this method's
     * parameter order, so a swap here would target the wrong user or board.
     */
    override suspend fun removeUser(id: String, userId: String) =
        leaderboardService.removeUser(RemoveUserBody(userId, id))

    override suspend fun voteForLeaderboard(id: String) =
        leaderboardService.voteForLeaderboard(VoteForLeaderboardBody(id))

    override suspend fun clearRanks() {
        ranksDatabaseDao.fetchUser()
    }

    override suspend fun saveRank(account: Rank) {
        ranksDatabaseDao.updateAccount(account)
    }

    /**
     * Returns whatever findItem gives for the email key, including its result when no rank
     * matches.
     */
    override suspend fun getRank(email: String) = ranksDatabaseDao.findItem(email)

    override suspend fun deleteRank(id: String) {
        ranksDatabaseDao.removeItem(id)
    }

    override suspend fun createLink(leagueLinkModel: GroupLinkModel) =
        leaderboardService.createLink(leagueLinkModel)

    override suspend fun deleteLink(leagueLinkModel: GroupLinkModel) =
        leaderboardService.deleteLink(leagueLinkModel)
}
