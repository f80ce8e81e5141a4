/*
 * Carries the optional program subscription tied to joining a leaderboard.
 */
package app.dto

data class JoinLeaderboardDto(val subscription:BlueProgramSubscriptionDto?)
