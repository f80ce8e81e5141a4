package com.quavelio.data.models.api

import app.bottle2.PrefsStore
import app.dto.LeaderboardParticipantDto
import com.google.gson.annotations.SerializedName as b_2

data class LeaderboardParticipantResponse(
    @b_2("id")
    var id:String,
    @b_2("nickName")
    var nickName:String,
    @b_2("imagePath")
    var imagePath:String,
    @b_2("isAdmin")
    var isAdmin:Boolean


){
    /**
     * Marks the participant as the signed-in user when its id equals the stored PrefsStore.userId.
     */
    fun toDomain(): LeaderboardParticipantDto {
        return LeaderboardParticipantDto(id,nickName,imagePath,isAdmin,   PrefsStore.getUserId() == id)
    }
}
