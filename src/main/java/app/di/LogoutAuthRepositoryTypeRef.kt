package app.di

import network.AuthenticationRepository

/**
 * Subclasses TypeReference with AuthenticationRepository, resolved by PresenterProvider for
 * logout.
 */
class LogoutAuthRepositoryTypeRef : TypeReference<AuthenticationRepository>()
