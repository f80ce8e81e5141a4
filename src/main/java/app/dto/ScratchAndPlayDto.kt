/*
 * A dashboard item for a scratch entry with dates, status and an optional challenge and booster.
 */
package app.dto

import java.util.Date

/**
 * Only consumed and showLoading are var, so they can change after construction.
 */
data class ScratchAndPlayDto(
    val id: String,
    val type:Int,
    val createdDate: Date,
    val updatedDate: Date,
    var consumed: Boolean,
    val accepted: Boolean,
    val status: Int,
    val userId:String,
    val challenge: ScratchChallengeDto?,
    val booster: ScratchBoosterDto?,
    var showLoading:Boolean? = false
): DashboardItem()
