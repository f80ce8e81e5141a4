package app.di

import network.HealthRepository

/**
 * Subclasses TypeReference with HealthRepository, resolved by AdapterProvider for KpiViewModel.
 */
class KpiHealthRepositoryTypeRef : TypeReference<HealthRepository>()
