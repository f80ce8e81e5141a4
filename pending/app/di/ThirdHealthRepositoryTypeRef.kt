package app.di

import network.HealthRepository
import org.kodein.type.TypeReference

/**
 * Same HealthRepository key as the other HealthRepository refs here.
 */
class ThirdHealthRepositoryTypeRef : TypeReference<HealthRepository>()
