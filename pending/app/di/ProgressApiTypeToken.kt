package app.di

import app.gamification.api.RewardsApi
import org.kodein.type.TypeReference

/**
 * Captures RewardsApi as a generic supertype readable at runtime.
 */
internal class ProgressApiTypeToken : TypeReference<RewardsApi>() {
}
