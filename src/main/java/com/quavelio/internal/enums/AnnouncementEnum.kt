/*
 * Lists announcement kinds, each with an integer code. Gson reads the JSON string form of a code,
 * such as "3", into the matching constant.
 */
package com.quavelio.internal.enums

import com.google.gson.annotations.SerializedName

enum class AnnouncementEnum(val value: Int) {
    @SerializedName("0") NONE(0),
    @SerializedName("1") WelcomePointsReceived(1),
    @SerializedName("2") BonusPointsReceived(2),
    @SerializedName("3") ChallengePointsReceived(3),
    @SerializedName("4") ActivityCreditsReceived(4),
    @SerializedName("5") ActivityPointsReceived(5),
    @SerializedName("6") QuizPointsReceived(6)
}
