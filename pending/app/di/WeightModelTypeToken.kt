package app.di

import network.ProfileRepository
import org.kodein.type.TypeReference

/**
 * Captures network.ProfileRepository for use in Kodein type-token lookups.
 */
internal class WeightModelTypeToken : TypeReference<ProfileRepository>() {
}
