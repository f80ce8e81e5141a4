package app.di

import app.gamification.api.LoginApi
import org.kodein.type.TypeReference

/**
 * Subclassing keeps LoginApi readable in superType despite JVM generic erasure.
 */
class LoginApiTypeRef : TypeReference<LoginApi>()
