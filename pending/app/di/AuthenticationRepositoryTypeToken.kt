package app.di

import network.AuthenticationRepository
import org.kodein.type.TypeReference

/**
 * Subclassing keeps AuthenticationRepository in superType for generic container lookups.
 */
class AuthenticationRepositoryTypeToken : TypeReference<AuthenticationRepository>()
