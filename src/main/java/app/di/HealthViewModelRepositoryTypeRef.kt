/*
 * Fixes the type argument to HealthRepository; BindHealthViewModelProvider reads its superType.
 */
package app.di

import network.HealthRepository
import app.di.TypeReference

internal class HealthViewModelRepositoryTypeRef : TypeReference<HealthRepository>()
