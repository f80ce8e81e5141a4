/*
 * Fixes the type argument to AuthenticationRepository; BindRepositoryImplProvider's first lookup
 * uses it.
 */
package app.di

import network.AuthenticationRepository
import app.di.TypeReference

internal class RepositoryImplAuthenticationRepositoryTypeRef : TypeReference<AuthenticationRepository>()
