package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Captures HealthRepository as a runtime type key for ManagerProvider's lookup.
 */
class PairingHealthRepositoryTypeRef : TypeReference<HealthRepository>()
