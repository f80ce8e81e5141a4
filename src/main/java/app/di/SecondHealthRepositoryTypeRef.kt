package app.di

import network.HealthRepository

/**
 * Subclasses TypeReference with HealthRepository as its only type argument.
 */
class SecondHealthRepositoryTypeRef : TypeReference<HealthRepository>()
