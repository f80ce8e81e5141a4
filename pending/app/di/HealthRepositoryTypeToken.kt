package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps HealthRepository in superType for generic container lookups.
 */
class HealthRepositoryTypeToken : TypeReference<HealthRepository>()
