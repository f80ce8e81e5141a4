package app.di

import network.HealthRepository

/**
 * Subclasses TypeReference with HealthRepository, resolved by ManagerProvider for pairing.
 */
class PairingHealthRepositoryTypeRef : TypeReference<HealthRepository>()
