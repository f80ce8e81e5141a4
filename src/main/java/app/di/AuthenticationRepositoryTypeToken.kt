/*
 * Token class whose TypeReference argument is network.AuthenticationRepository, used for container
 * lookups.
 */
package app.di

import network.AuthenticationRepository

class AuthenticationRepositoryTypeToken : TypeReference<AuthenticationRepository>()
