/*
 * Names LeaderboardService, imported as ChartDao, as a TypeReference type argument.
 */
package app.di

import app.gamification.api.LeaderboardService as ChartDao

class ChartDaoTypeToken : TypeReference<ChartDao>()
