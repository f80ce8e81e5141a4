package app.di

import network.HealthRepository
import app.di.TypeReference as r_2

/**
 * BindHealthViewModelProvider reads this for the HealthRepository it gives to HealthViewModel.
 */
internal class HealthViewModelRepositoryTypeRef : r_2<HealthRepository>()
