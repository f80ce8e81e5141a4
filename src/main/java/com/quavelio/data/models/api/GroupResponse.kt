/*
 * Gson-mapped group entry that converts into a GroupLeaderboardItem. In the item, missing optional
 * counts become -1, and the name comes from title, or else from the domain's first label.
 */
package com.quavelio.data.models.api

import com.quavelio.data.models.dto.GroupLeaderboardItem
import com.google.gson.annotations.SerializedName
import java.util.Date

data class GroupResponse(
    @SerializedName("domain")
    val domain: String? = null,
    @SerializedName("id")
    val id: String = "",
    @SerializedName("isAdmin")
    val isAdmin: Boolean = false,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("groupCode")
    val groupCode: String? = null,
    @SerializedName("createdDate")
    val createdDate: Date = Date(),
    @SerializedName("celebrationRequired")
    val celebrationRequired: Boolean = false,
    @SerializedName("voted")
    val voted: Boolean = false,
    @SerializedName("target")
    val target: Int? = null,
    @SerializedName("roundDuration")
    val roundDuration: Int? = null,
    @SerializedName("requiredUsers")
    val requiredUsers: Int? = null,
    @SerializedName("usersNeeded")
    val usersNeeded: Int? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("hasHistory")
    val hasHistory: Boolean = false
) {
    /**
     * Arguments are positional, so roundDuration goes after totalCount, unlike its declaration
     * order here. Swapping any two Int arguments would still compile but mix up the values. The
     * second argument is true whenever domain is non-null, whatever it contains.
     */
    fun toLeaderboardItem(): GroupLeaderboardItem {
        return GroupLeaderboardItem(
            isAdmin,
            domain != null,
            groupCode,
            createdDate,
            celebrationRequired,
            voted,
            target ?: -1,
            requiredUsers ?: -1,
            usersNeeded ?: -1,
            totalCount ?: -1,
            roundDuration ?: -1,
            hasHistory
        ).apply {
            // id and code both receive the group id, while groupCode goes in through the
            // constructor. For example, a null title with domain "team.example.com" gives the name
            // "team".
            this.id = this@GroupResponse.id
            this.code = this@GroupResponse.id
            // Without a title, the first label of the domain is used
            this.name = this@GroupResponse.title ?: this@GroupResponse.domain?.split(".")?.getOrNull(0) ?: ""
        }
    }
}
