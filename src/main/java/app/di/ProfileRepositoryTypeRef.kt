/*
 * Fixes TypeReference's type argument to network.ProfileRepository for type-token lookups.
 */
package app.di

import network.ProfileRepository
import app.di.TypeReference

internal class ProfileRepositoryTypeRef : TypeReference<ProfileRepository>()
