package app.di

import network.DataRepository

/**
 * Subclasses TypeReference with DataRepository, resolved by ProviderWrapper for the signup form.
 */
class SignupFormDataRepositoryTypeRef : TypeReference<DataRepository>()
