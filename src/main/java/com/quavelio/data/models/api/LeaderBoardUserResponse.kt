/*
 * Models one leaderboard entry from JSON and converts it to a LeaderBoardUserDto. The conversion
 * turns the string points into an Int and flags whether the entry's id equals the user id passed
 * in.
 */
package com.quavelio.data.models.api

import app.dto.LeaderBoardUserDto
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LeaderBoardUserResponse (
    @SerializedName("name")
    var name:String?,
    @SerializedName("points")
    var points:String?,
    @SerializedName("imageUrl")
    var imageUrl:String?,
    @SerializedName("imagePath")
    var imagePath:String?,
    @SerializedName("rank")
    var rank:String?,
    @SerializedName("id")
    var id:String?,
    @SerializedName("voted")
    var voted:Boolean = false,
    @SerializedName("eligible")
    var eligibile:Boolean = false,
    @SerializedName("date")
    var date: Date? = null,
    @SerializedName("deleted")
    var deleted:Boolean = false


) {
    fun toDomain(userId: String?): LeaderBoardUserDto {
        // A null points gives 0 and "12" gives 12, but non-numeric text makes toInt throw
        // NumberFormatException.
        return LeaderBoardUserDto(name,imagePath,rank,points?.toInt() ?: 0,userId == id,voted,eligibile,date,deleted)
    }
}
