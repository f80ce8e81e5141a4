package app.di

import app.gamification.api.LeaderboardService as ChartDao
import org.kodein.type.TypeReference

/**
 * Captures ChartDao; DashboardRepositoryProvider uses it to key its first argument.
 */
internal class ActivityApiTypeToken2 : TypeReference<ChartDao>() {
}
