package app.di

import network.AuthenticationRepository

/**
 * Subclasses TypeReference with AuthenticationRepository, resolved by DependentProvider for
 * signup.
 */
class SignupAuthRepositoryTypeRef : TypeReference<AuthenticationRepository>()
