/*
 * Records ProfileApi as its generic supertype for runtime lookup.
 */
package app.di

import app.gamification.api.ProfileApi

internal class MealRepoTypeToken : TypeReference<ProfileApi>() {
}
