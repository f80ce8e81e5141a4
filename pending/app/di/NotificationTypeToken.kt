package app.di

import app.leaderboard.LeaderBoardViewModel
import org.kodein.type.TypeReference

/**
 * Captures LeaderBoardViewModel as a generic supertype readable at runtime.
 */
internal class NotificationTypeToken : TypeReference<LeaderBoardViewModel>() {
}
