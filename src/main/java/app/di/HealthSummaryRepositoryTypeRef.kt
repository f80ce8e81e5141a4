/*
 * Fixes the type argument to HealthRepository; BindHealthSummaryProvider reads its superType.
 */
package app.di

import network.HealthRepository
import app.di.TypeReference

internal class HealthSummaryRepositoryTypeRef : TypeReference<HealthRepository>()
