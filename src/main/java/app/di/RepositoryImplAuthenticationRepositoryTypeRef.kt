package app.di

import network.AuthenticationRepository
import app.di.TypeReference as r_2

/**
 * BindRepositoryImplProvider reads this for RepositoryImpl's AuthenticationRepository argument.
 */
internal class RepositoryImplAuthenticationRepositoryTypeRef : r_2<AuthenticationRepository>()
