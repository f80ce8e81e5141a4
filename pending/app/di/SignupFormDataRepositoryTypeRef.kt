package app.di

import network.DataRepository
import org.kodein.type.TypeReference

/**
 * Captures DataRepository as a runtime type key for ProviderWrapper's lookup.
 */
class SignupFormDataRepositoryTypeRef : TypeReference<DataRepository>()
