package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps HealthRepository readable in superType despite JVM generic erasure.
 */
class HealthRepositoryTypeRef : TypeReference<HealthRepository>()
