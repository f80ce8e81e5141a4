/*
 * A third token class that names AuthenticationRepository as its TypeReference argument.
 */
package app.di

import network.AuthenticationRepository

class AuthenticationRepositoryTypeToken3 : TypeReference<AuthenticationRepository>()
