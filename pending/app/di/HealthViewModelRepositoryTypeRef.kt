package app.di

import network.HealthRepository
import org.kodein.type.r_2

/**
 * BindHealthViewModelProvider reads this for the HealthRepository it gives to HealthViewModel.
 */
internal class HealthViewModelRepositoryTypeRef : r_2<HealthRepository>()
