/*
 * Records network.ProfileRepository as its generic supertype for lookups.
 */
package app.di

import network.ProfileRepository

internal class WeightModelTypeToken : TypeReference<ProfileRepository>() {
}
