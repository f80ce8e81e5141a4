package com.quavelio.data.models.api

import app.dto.LeaderBoardUserDto
import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

data class LeaderBoardUserResponse (
    @b_2("name")
    var name:String?,
    @b_2("points")
    var points:String?,
    @b_2("imageUrl")
    var imageUrl:String?,
    @b_2("imagePath")
    var imagePath:String?,
    @b_2("rank")
    var rank:String?,
    @b_2("id")
    var id:String?,
    @b_2("voted")
    var voted:Boolean = false,
    @b_2("eligible")
    var eligibile:Boolean = false,
    @b_2("date")
    var date: Date? = null,
    @b_2("deleted")
    var deleted:Boolean = false


) {
    /**
     * A null points maps to 0, but a non-numeric string throws NumberFormatException. Equality is
     * plain ==, so a null userId also matches a null id.
     */
    fun toDomain(userId: String?): LeaderBoardUserDto {
        return LeaderBoardUserDto(name,imagePath,rank,points?.toInt() ?: 0,userId == id,voted,eligibile,date,deleted)
    }
}
