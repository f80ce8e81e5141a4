package app.data.remote

import app.data.AccountRepository
import app.data.repository.LeaderboardsRepository
import app.gamification.api.ChartDao
import com.quavelio.data.models.api.CreateLeaderBoardBody
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.api.JoinLeaderBoardBody
import com.quavelio.data.models.api.RemoveUserBody
import com.quavelio.data.models.api.UpdateLeaderboardBody
import com.quavelio.data.models.api.VoteForLeaderboardBody
import rank.Rank

/**
 * Leaderboard calls go to leaderboardService and rank storage goes to ranksDatabaseDao, each
 * without changes.
 */
class LeaderboardRepository(
    private val leaderboardService: ChartDao,
    private val ranksDatabaseDao: AccountRepository
) : LeaderboardsRepository {

    override suspend fun createLeaderboard(name: String) =
        leaderboardService.o(CreateLeaderBoardBody(name))

    /**
     * Page size is fixed at 20 and sent as a string. The cursor selects the page, and groupId may
     * be null.
     */
    override suspend fun getLeaderBoard(
        cursor: String,
        groupId: String?
    ) = leaderboardService.n(cursor, "20", groupId)

    override suspend fun getLeaderboard(id: String) =
        leaderboardService.l(id)

    override suspend fun updateLeaderboard(id: String, name: String) =
        leaderboardService.k(UpdateLeaderboardBody(id, name))

    override suspend fun getParticipants(id: String) =
        leaderboardService.h(id)

    override suspend fun getPreviousRound(id: String?) = leaderboardService.i(id)

    override suspend fun getGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.c(leagueLinkModel)

    override suspend fun joinGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.a(leagueLinkModel)

    override suspend fun leaveGroup(leagueLinkModel: GroupLinkModel) =
        leaderboardService.b(leagueLinkModel)

    override suspend fun getGroups() =
        leaderboardService.f()

    override suspend fun getConfig() =
        leaderboardService.g()

    override suspend fun joinLeaderboard(
        id: String
    ) = leaderboardService.p(JoinLeaderBoardBody(id))

    /**
     * RemoveUserBody takes userId first and id second, the reverse of this method's parameter
     * order.
     */
    override suspend fun removeUser(id: String, userId: String) =
        leaderboardService.j(RemoveUserBody(userId, id))

    override suspend fun voteForLeaderboard(id: String) =
        leaderboardService.m(VoteForLeaderboardBody(id))

    /**
     * Whatever fetchUser returns is discarded.
     */
    override suspend fun clearRanks() {
        ranksDatabaseDao.fetchUser()
    }

    override suspend fun saveRank(account: Rank) {
        ranksDatabaseDao.updateAccount(account)
    }

    /**
     * Ranks are looked up by email but deleted by id.
     */
    override suspend fun getRank(email: String) = ranksDatabaseDao.findItem(email)

    override suspend fun deleteRank(id: String) {
        ranksDatabaseDao.removeItem(id)
    }
}
