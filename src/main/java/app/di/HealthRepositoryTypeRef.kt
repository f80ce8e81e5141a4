/*
 * Fixes TypeReference's type argument to network.HealthRepository for type-token lookups.
 */
package app.di

import network.HealthRepository
import app.di.TypeReference

internal class HealthRepositoryTypeRef : TypeReference<HealthRepository>()
