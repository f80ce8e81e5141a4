package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Captures HealthRepository as a runtime type key for AdapterProvider's lookup.
 */
class KpiHealthRepositoryTypeRef : TypeReference<HealthRepository>()
