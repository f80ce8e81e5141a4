package app.di

import app.gamification.api.ProfileApi
import org.kodein.type.TypeReference

/**
 * Captures ProfileApi as a generic supertype readable at runtime.
 */
internal class MealRepoTypeToken : TypeReference<ProfileApi>() {
}
