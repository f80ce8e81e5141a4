package app.di

import app.gamification.api.ProfileApi

/**
 * Subclasses TypeReference with ProfileApi, resolved by RepositorySingleton for its repository.
 */
class ProfileApiTypeRef : TypeReference<ProfileApi>()
