package com.quavelio.data.models.api

import app.bottle2.PrefsStore
import app.dto.LeaderboardParticipantDto
import com.google.gson.annotations.SerializedName

data class LeaderboardParticipantResponse(
    @SerializedName("id")
    var id:String,
    @SerializedName("nickName")
    var nickName:String,
    @SerializedName("imagePath")
    var imagePath:String,
    @SerializedName("isAdmin")
    var isAdmin:Boolean


){
    /**
     * Marks the participant as the signed-in user when its id equals the stored PrefsStore.userId.
     */
    fun toDomain(): LeaderboardParticipantDto {
        return LeaderboardParticipantDto(id,nickName,imagePath,isAdmin,   PrefsStore.getUserId() == id)
    }
}
