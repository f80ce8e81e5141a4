package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Captures AuthenticationRepository as a runtime type key for DependentProvider's lookup.
 */
class SignupAuthRepositoryTypeRef : TypeReference<AuthenticationRepository>()
