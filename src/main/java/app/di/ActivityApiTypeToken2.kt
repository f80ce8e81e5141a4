/*
 * Carries LeaderboardService, aliased ChartDao, as superType for DashboardRepositoryProvider's
 * lookup.
 */
package app.di

import app.gamification.api.LeaderboardService as ChartDao

internal class ActivityApiTypeToken2 : TypeReference<ChartDao>() {
}
