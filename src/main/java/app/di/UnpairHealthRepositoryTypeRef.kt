package app.di

import network.HealthRepository

/**
 * Subclasses TypeReference with HealthRepository, resolved by CompositeProvider for unpairing.
 */
class UnpairHealthRepositoryTypeRef : TypeReference<HealthRepository>()
