package app.di

import network.HealthRepository
import org.kodein.type.r_2

/**
 * Same type argument as the other HealthRepository references here, but a separate class.
 */
internal class HealthRepositoryTypeRef : r_2<HealthRepository>()
