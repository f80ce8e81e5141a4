package com.quavelio.internal.enums

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each entry carries its number both as the annotation string and as value.
 */
enum class AnnouncementEnum(val value: Int) {
    @b_2("0") NONE(0),
    @b_2("1") WelcomePointsReceived(1),
    @b_2("2") BonusPointsReceived(2),
    @b_2("3") ChallengePointsReceived(3),
    @b_2("4") ActivityCreditsReceived(4),
    @b_2("5") ActivityPointsReceived(5),
    @b_2("6") QuizPointsReceived(6)
}
