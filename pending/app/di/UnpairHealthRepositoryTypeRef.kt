package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Same HealthRepository key as the Kpi and Pairing refs, so lookups match.
 */
class UnpairHealthRepositoryTypeRef : TypeReference<HealthRepository>()
