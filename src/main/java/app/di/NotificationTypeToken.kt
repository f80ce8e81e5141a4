/*
 * Records LeaderBoardViewModel as a generic supertype readable through superType.
 */
package app.di

import app.leaderboard.LeaderBoardViewModel

internal class NotificationTypeToken : TypeReference<LeaderBoardViewModel>() {
}
