package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Yields the same type token as the other AuthenticationRepository tokens.
 */
class AuthenticationRepositoryTypeToken3 : TypeReference<AuthenticationRepository>()
