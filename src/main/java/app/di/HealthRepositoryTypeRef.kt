package app.di

import network.HealthRepository
import app.di.TypeReference as r_2

/**
 * Same type argument as the other HealthRepository references here, but a separate class.
 */
internal class HealthRepositoryTypeRef : r_2<HealthRepository>()
