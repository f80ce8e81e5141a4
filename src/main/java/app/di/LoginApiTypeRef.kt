package app.di

import app.gamification.api.LoginApi

/**
 * Subclasses TypeReference with LoginApi as its only type argument.
 */
class LoginApiTypeRef : TypeReference<LoginApi>()
