package app.di

import network.HealthRepository
import org.kodein.type.r_2

/**
 * BindHealthSummaryProvider reads this for the HealthRepository it passes in.
 */
internal class HealthSummaryRepositoryTypeRef : r_2<HealthRepository>()
