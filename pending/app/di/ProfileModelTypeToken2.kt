package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Captures HealthRepository; it keys ActivitiesViewModel's second argument.
 */
internal class ProfileModelTypeToken2 : TypeReference<HealthRepository>() {
}
