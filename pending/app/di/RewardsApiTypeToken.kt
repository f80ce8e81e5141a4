package app.di

import app.gamification.api.RewardsApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps RewardsApi in superType for generic container lookups.
 */
class RewardsApiTypeToken : TypeReference<RewardsApi>()
