package app.di

import app.gamification.api.LeaderboardService as ChartDao
import org.kodein.type.TypeReference

/**
 * Subclassing keeps ChartDao in superType for generic container lookups.
 */
class ChartDaoTypeToken : TypeReference<ChartDao>()
