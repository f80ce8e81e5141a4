/*
 * Integer action codes, each constant carrying its number in value; None is declared first and
 * holds -1, so the list helpers fall back to it for any number that matches no constant.
 */
package app.domain

enum class ActionCode(val value: Int) {
    None(-1),
    ExternalSignInRequired(1),
    WelcomePointsReceived(2),
    TimeZoneChangedExternalSignInRequired(3),
    WeightUpdateNeeded(4),
    RequestLeaderboardSummary(5),
    RequestNewBottleFirmwareFile(6),
    TrueSleepOff(7),
    CompensationPointsReceived(8),
    PrizeReceived(9),
    ExternalAuthRevoked(10),
    ExternalPermissionsRequired(11),
    ExternalPrivacyRequired(12),
    ManualInputDetected(13)
}
