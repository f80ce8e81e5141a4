package app.di

import network.HealthRepository
import app.di.TypeReference as r_2

/**
 * BindHealthSummaryProvider reads this for the HealthRepository it passes in.
 */
internal class HealthSummaryRepositoryTypeRef : r_2<HealthRepository>()
