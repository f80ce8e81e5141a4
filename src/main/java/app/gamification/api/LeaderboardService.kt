/*
 * Declares the leaderboard and group endpoints as suspend Retrofit methods, each sending a JSON
 * Content-Type and returning a NetworkResponse with ErrorModel as the error type. Groups are
 * reached in two ways: by id in the path for details and participants, and by a GroupLinkModel
 * body for lookup, join, leave and link changes. Several writes return a GroupResponse, while
 * leave, remove and vote return Void and report only the outcome.
 */
package app.gamification.api

import com.quavelio.data.models.ErrorModel
import com.quavelio.data.models.api.CreateLeaderBoardBody
import com.quavelio.data.models.api.GetConfigResponse
import com.quavelio.data.models.api.GroupLinkModel
import com.quavelio.data.models.api.GroupResponse
import com.quavelio.data.models.api.GroupsResponse
import com.quavelio.data.models.api.JoinLeaderBoardBody
import com.quavelio.data.models.api.JoinLeaderBoardResponse
import com.quavelio.data.models.api.LeaderBoardResponse
import com.quavelio.data.models.api.LeaderboardParticipantResponse
import com.quavelio.data.models.api.PreviousRoundResponse
import com.quavelio.data.models.api.RemoveUserBody
import com.quavelio.data.models.api.UpdateLeaderboardBody
import com.quavelio.data.models.api.VoteForLeaderboardBody
import com.quavelio.data.network.adapters.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Leaderboard endpoints: groups, rankings, rounds, votes and membership.
 */
interface LeaderboardService {

    /**
     * POSTs a CreateLeaderBoardBody and reads the resulting group as GroupResponse, the same type
     * that details and update return.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards")
    suspend fun createLeaderboard(@Body body: CreateLeaderBoardBody): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * One page of the ranking. A null groupId drops its query parameter.
     */
    @GET("gamification/api/leaderboards/ranking")
    @Headers("Content-Type: application/json")
    suspend fun getLeaderBoard(
        @Query("pageNumber") pageNumber: String,
        @Query("pageSize") pageSize: String,
        @Query("groupId") groupId: String?
    ): NetworkResponse<LeaderBoardResponse, ErrorModel>

    /**
     * The id fills the {id} path segment, which Retrofit URL-encodes as a path value.
     */
    @GET("gamification/api/leaderboards/{id}/details")
    @Headers("Content-Type: application/json")
    suspend fun getLeaderboardDetails(@Path("id") id: String): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * A PUT to the collection path with no id, so only the body says which leaderboard changes.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/leaderboards")
    suspend fun updateLeaderboard(@Body body: UpdateLeaderboardBody): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * Uses the same {id} path form as getLeaderboardDetails; all participants come back as one
     * JSON array.
     */
    @GET("gamification/api/leaderboards/{id}/participants")
    @Headers("Content-Type: application/json")
    suspend fun getParticipants(@Path("id") id: String): NetworkResponse<List<LeaderboardParticipantResponse>, ErrorModel>

    /**
     * A null groupId drops its query parameter.
     */
    @GET("gamification/api/leaderboards/previousRound")
    @Headers("Content-Type: application/json")
    suspend fun getPreviousRound(@Query("groupId") groupId: String?): NetworkResponse<PreviousRoundResponse, ErrorModel>

    /**
     * Looks a group up by its link; a POST because the link travels as the body.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards/groups/byLink")
    suspend fun getGroup(@Body body: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * Takes the same GroupLinkModel body as getGroup but POSTs it to the join path; the reply is
     * the joined group.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards/groups/join")
    suspend fun joinGroup(@Body body: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * A PUT with a body; the Void success type means no group data comes back after leaving.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/leaderboards/groups/leave")
    suspend fun leaveGroup(@Body body: GroupLinkModel): NetworkResponse<Void, ErrorModel>

    /**
     * Takes no parameters and reads the whole reply as one GroupsResponse.
     */
    @GET("gamification/api/leaderboards/groups")
    @Headers("Content-Type: application/json")
    suspend fun getGroups(): NetworkResponse<GroupsResponse, ErrorModel>

    /**
     * Fetches the leaderboard configuration as GetConfigResponse and takes no parameters.
     */
    @GET("gamification/api/leaderboards/config")
    @Headers("Content-Type: application/json")
    suspend fun getConfig(): NetworkResponse<GetConfigResponse, ErrorModel>

    /**
     * Differs from joinGroup: it joins with a JoinLeaderBoardBody rather than a link and returns
     * JoinLeaderBoardResponse rather than a group.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards/join")
    suspend fun joinLeaderboard(@Body body: JoinLeaderBoardBody): NetworkResponse<JoinLeaderBoardResponse, ErrorModel>

    /**
     * A PUT with a RemoveUserBody; the Void success type passes only the outcome to the caller.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/leaderboards/users/remove")
    suspend fun removeUser(@Body body: RemoveUserBody): NetworkResponse<Void, ErrorModel>

    /**
     * POSTs the vote and, like removeUser, returns Void on success.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards/vote")
    suspend fun voteForLeaderboard(@Body body: VoteForLeaderboardBody): NetworkResponse<Void, ErrorModel>

    /**
     * Creates (or renews) the invite link of a group; the updated group comes back.
     */
    @Headers("Content-Type: application/json")
    @POST("gamification/api/leaderboards/groups/link")
    suspend fun createLink(@Body body: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>

    /**
     * Invalidates the invite link of a group; the updated group comes back.
     */
    @Headers("Content-Type: application/json")
    @PUT("gamification/api/leaderboards/groups/link/invalidate")
    suspend fun deleteLink(@Body body: GroupLinkModel): NetworkResponse<GroupResponse, ErrorModel>
}
