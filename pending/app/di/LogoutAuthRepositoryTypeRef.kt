package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Captures AuthenticationRepository as a runtime type key for PresenterProvider's lookup.
 */
class LogoutAuthRepositoryTypeRef : TypeReference<AuthenticationRepository>()
